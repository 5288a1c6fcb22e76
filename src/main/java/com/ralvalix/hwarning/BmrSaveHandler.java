/*
 * Reports the result of the save request started by BmrSaveListener with a toast. On a "200"
 * result it also writes the typed value into spare17 of the local warning record with id 1 and
 * then closes the shared database. The request is read from listener.activity.profileData and the
 * value from inputText, both set by the listener.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class BmrSaveHandler extends Handler { 
	 private BmrSaveListener listener; 
	 BmrSaveHandler(BmrSaveListener listener) 
	 { 
	 // The no-argument Handler binds to the creating thread's looper. Because it is created from
	 // onClick, messages arrive on the UI thread.
	 super(); 
	 this.listener = listener; 
	 }
	 @Override
	 public final void handleMessage(Message msg) { 
	 // arg1 == 0 means the request did not reach the server
	 if(msg.arg1==0)
     {
       Toast.makeText(listener.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
     }
     else
     {
          try
          {
   	     // Only "200" and "600" give feedback. Any other message produces no toast and no local
   	     // write.
   	     if(listener.activity.profileData.getResultMessage().equals("200"))
   	     {
   	      Toast.makeText(listener.activity, "基础代谢率预警值修改成功", Toast.LENGTH_SHORT).show();
   	      
   	      ToastUtil.init();
                   
           	      WarningDao warningDao = new WarningDao();
                   // If row 1 exists, only spare17 is updated. Otherwise a record with just id and
                   // spare17 is inserted.
                   HealthRecord2 r = warningDao.findWarning(1);
                   if(r!=null){
                      r.setId(1);
                      r.setSpare17(listener.activity.inputText);
                      warningDao.updateWarning(r);
                   }else{
                     r = new HealthRecord2();
                     r.setId(1);
                     r.setSpare17(listener.activity.inputText);
                     warningDao.insertWarning(r);
                   }
                   // The database is closed only when ScaleApplication.manager is set.
                   if(ScaleApplication.manager!=null){
                      DatabaseManager manager = ScaleApplication.manager;
                      DatabaseManager.closeDatabase();
                    }
            	  
   	     }
   	     else if(listener.activity.profileData.getResultMessage().equals("600"))
   	     {
   	  	   Toast.makeText(listener.activity, "修改失败,请重新修改基础代谢率预警值", Toast.LENGTH_SHORT).show();
   	        }
          }
         catch(Exception e)
         {
            // Exceptions from reading the result or writing the record are printed and then shown
            // like a "600" failure.
            e.printStackTrace();
            Toast.makeText(listener.activity, "修改失败,请重新修改基础代谢率预警值", Toast.LENGTH_SHORT).show();
            
         }
     }
	 } 
	}
