/*
 * Handles messages on a Handler. A message with arg1 0 calls ToastUtil.init. Otherwise
 * ToastUtil.init is called only when Backgroundservice.httpRequest reports result "200".
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;

final class BackgroundHandler extends Handler {
	BackgroundHandler(Backgroundservice service){
		
	}
	 public final void handleMessage(Message msg)
	 {
	
			 try{
			        if(msg.arg1==0){
			        ToastUtil.init();
			  	
			        }else{
			        	if(Backgroundservice.httpRequest.getResultMessage().equals("200")){
			        	         ToastUtil.init();
						}
			        }
			        }catch(Exception e){
			        	String  str_log="Exception e "+e.toString();
			              		ToastUtil.init();
			        }
		
	 }
}
