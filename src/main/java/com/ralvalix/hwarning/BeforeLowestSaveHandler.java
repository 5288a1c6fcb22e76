/*
 * Handles the reply to the save request started by BeforeLowestSaveListener, reading the request
 * object and typed text kept on that listener's activity. On a "200" result it shows a toast and
 * copies the typed value into the local warning record with id 1. It inserts that record when none
 * exists and updates it otherwise, then closes the shared database manager if one is set. A "600"
 * result or any exception shows a toast instead, and other result messages are ignored.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class BeforeLowestSaveHandler extends Handler
{
	private BeforeLowestSaveListener listener;
	
	BeforeLowestSaveHandler(BeforeLowestSaveListener listener)
	{
		this.listener = listener;
	}
	public void handleMessage(Message msg)
	{
		// An arg1 of 0 stops handling here with a toast, before the request's result message is
		// read.
		if (msg.arg1 == 0)
		{
			Toast.makeText(listener.activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		try
		{
			// Only "200" and "600" are acted on; a null result message throws on equals and falls
			// to the outer catch.
			if (listener.activity.http.getResultMessage().equals("200"))
			{
				Toast.makeText(listener.activity, "\u9910\u524d\u6700\u5c0f\u9884\u8b66\u503c\u4fee\u6539\u6210\u529f",
						Toast.LENGTH_SHORT).show();
				try
				{
					ToastUtil.init();
					WarningDao warningDao=new WarningDao();
					// Every save handler shown uses record id 1, and this screen writes its value
					// through setType only.
					HealthRecord2 testUser1 = warningDao
							.findWarning(1);
					if(testUser1 == null)
					{
						HealthRecord2 testUser = new HealthRecord2();
						testUser.setId(1);
						testUser.setType(listener.activity.inputText);
						warningDao.insertWarning(testUser);
						if (ScaleApplication.manager != null)
						{
							ScaleApplication.manager.closeDatabase();
						}
					}else
					{
						testUser1.setId(1);
						testUser1.setType(listener.activity.inputText);
						warningDao.updateWarning(testUser1);
						if (ScaleApplication.manager != null)
						{
							ScaleApplication.manager.closeDatabase();
						}
					}
				} catch (Exception e)
				{
					Toast.makeText(listener.activity, "\u4fee\u6539\u5931\u8d25,\u8bf7\u91cd\u65b0\u4fee\u6539\u9910\u524d\u6700\u5c0f\u9884\u8b66\u503c",
							Toast.LENGTH_SHORT).show();
				}
			} else if (this.listener.activity.http.getResultMessage().equals("600"))
			{
				Toast.makeText(listener.activity, "\u4fee\u6539\u5931\u8d25,\u8bf7\u91cd\u65b0\u4fee\u6539\u9910\u524d\u6700\u5c0f\u9884\u8b66\u503c",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e)
		{
			Toast.makeText(listener.activity, "\u4fee\u6539\u5931\u8d25,\u8bf7\u91cd\u65b0\u4fee\u6539\u9910\u524d\u6700\u5c0f\u9884\u8b66\u503c",Toast.LENGTH_SHORT).show();
		}
	}
}
