/*
 * Handles the server reply to a muscle base warning save from MuscleBaseSaveListener and reports
 * it with a toast. The reply is read from the activity's profileData. On success the activity's
 * inputText is written to the shared local warning record.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class MuscleBaseResultHandler extends Handler
{
	private MuscleBaseSaveListener owner;
	
	MuscleBaseResultHandler(MuscleBaseSaveListener listener)
	 {
		    this.owner = listener;
	 }

	 @Override
	 public final void handleMessage(Message msg)
	 {   
	    // An arg1 of 0 means the request failed to reach the server.
	    if (msg.arg1 == 0)
	    {
	    	Toast.makeText(this.owner.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	    }
	    else
	    {
		    try
		    {
		    	// "200" is success and "600" is rejection; other codes produce no toast and no
		    	// write.
		    	if(this.owner.activity.profileData.getResultMessage().equals("200")){
					// The success toast is shown before the database write, so an exception while
					// writing follows it with the failure toast.
					Toast.makeText(this.owner.activity, "肌肉含量基数预警值修改成功", Toast.LENGTH_SHORT).show();
					ToastUtil.init();
					WarningDao dao = new WarningDao();
					// The warning row with id 1 is updated when it exists, otherwise inserted with
					// id 1.
					HealthRecord2 record = dao.findWarning(1);
					if(record != null){
						record.setId(1);
						// The muscle base value is kept in the Spare12 column.
						record.setSpare12(this.owner.activity.inputText);
						dao.updateWarning(record);
					}else{
						record = new HealthRecord2();
						record.setId(1);
						record.setSpare12(this.owner.activity.inputText);
						dao.insertWarning(record);	
					}
					if(ScaleApplication.manager != null){
						ScaleApplication.manager.closeDatabase();
					}
		    	}else if(this.owner.activity.profileData.getResultMessage().equals("600")){
		    		Toast.makeText(this.owner.activity, "修改失败,请重新修改肌肉含量基数预警值", Toast.LENGTH_SHORT).show();
		    	}
		    }
		    catch (Exception e)
		    {
		    	// Any exception on the success path, including a null result message, is printed
		    	// and reported as a failure.
		    	e.printStackTrace();
		    	Toast.makeText(this.owner.activity, "修改失败,请重新修改肌肉含量基数预警值", Toast.LENGTH_SHORT).show();
		    }
	    }
	}
}
