/*
 * Handles the reply to the save request started by GotobedMaxSaveListener, using the request
 * stored in the activity's profileData field. On a "200" result it shows a toast and stores the
 * typed value in the local warning record with id 1. It inserts that record if it is absent and
 * updates it otherwise, then closes the shared database manager when one is set. A "600" result or
 * any exception shows a toast, and other result messages are ignored.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class GotobedMaxSaveHandler extends Handler
{
	private GotobedMaxSaveListener listener;
	
	GotobedMaxSaveHandler(GotobedMaxSaveListener listener)
	{
		this.listener=listener;
	}
	public void handleMessage(Message msg)
	{
		// An arg1 of 0 ends handling here with a toast, before any result message is read.
		if (msg.arg1 == 0)
		{
			Toast.makeText(listener.activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT)
				.show();
			return;
		}
		try{
			// A null result message throws on equals and is caught by the outer catch, which shows
			// the same toast as "600".
			if (listener.activity.profileData.getResultMessage().equals("200"))
			{
				Toast.makeText(listener.activity, "\u7761\u524d\u6700\u5927\u9884\u8b66\u503c\u4fee\u6539\u6210\u529f",Toast.LENGTH_SHORT).show();
				try
				{
					ToastUtil.init();
					WarningDao warningDao=new WarningDao();
					// Every save handler shown uses record id 1, and this screen writes its value
					// through setShareUrl.
					HealthRecord2 HealthRecord21 = warningDao.findWarning(1);
					if(HealthRecord21 == null)
					{
						HealthRecord2 HealthRecord22 = new HealthRecord2();
						HealthRecord22.setId(1);
						HealthRecord22.setShareUrl(listener.activity.inputText);
						warningDao.insertWarning(HealthRecord22);
						if (ScaleApplication.manager != null)
						{
							ScaleApplication.manager.closeDatabase();
						}
					}else
					{
						HealthRecord21.setId(1);
						HealthRecord21.setShareUrl(listener.activity.inputText);
						warningDao.updateWarning(HealthRecord21);
						if (ScaleApplication.manager != null)
						{
							ScaleApplication.manager.closeDatabase();
						}
					}
				} catch (Exception e)
				{
					Toast.makeText(listener.activity, "\u4fee\u6539\u5931\u8d25,\u8bf7\u91cd\u65b0\u4fee\u6539\u7761\u524d\u6700\u5927\u9884\u8b66\u503c",Toast.LENGTH_SHORT).show();
				}
			} else if (listener.activity.profileData.getResultMessage().equals("600"))
			{
				Toast.makeText(listener.activity, "\u4fee\u6539\u5931\u8d25,\u8bf7\u91cd\u65b0\u4fee\u6539\u7761\u524d\u6700\u5927\u9884\u8b66\u503c",Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e){
			Toast.makeText(listener.activity, "\u4fee\u6539\u5931\u8d25,\u8bf7\u91cd\u65b0\u4fee\u6539\u7761\u524d\u6700\u5927\u9884\u8b66\u503c",Toast.LENGTH_SHORT).show();
		}
	}
}
