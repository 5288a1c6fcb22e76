/*
 * Reports the result of a contact backup. When arg1 is 0, a network failure toast is shown.
 * Otherwise the activity's downloadRequest result code chooses between success and failure.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BackupResultHandler extends Handler{
	private CloudContacts activity;
	private final String count;
	BackupResultHandler(CloudContacts activity,String count){
		this.activity=activity;
		this.count=count;
	}
	 public final void handleMessage(Message msg){
	     if(msg.arg1==0){
	   	//network error
	  Toast.makeText(activity, "网络连接失败，请重试", Toast.LENGTH_SHORT).show();
	     }else{
	
	     try{
	   

	     // On "200", the count given to the constructor becomes the activity's totalCount, and the
	     // total view is refreshed before the toast. Codes other than "200" and "600" show
	     // nothing.
	     if(activity.downloadRequest.getResultMessage().equals("200")){
	   
	    	activity. totalCount=count;
	    	 CloudContacts.updateTotalView(activity);
	    	 Toast.makeText(activity, "手机联系人备份"+count+"条联系人", Toast.LENGTH_SHORT).show();
	} else if (activity.downloadRequest.getResultMessage().equals("600")) {
					
				Toast.makeText(activity, "手机联系人备份失败", Toast.LENGTH_SHORT).show();
			}
	     }catch(Exception e){
	    	 // Any exception thrown while reading the result shows the same failure toast as
	    	 // "600".
	    	 Toast.makeText(activity, "手机联系人备份失败", Toast.LENGTH_SHORT).show();
	   		 
	    }
}

}
	
}
