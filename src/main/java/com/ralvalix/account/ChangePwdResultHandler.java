/*
 * Handles the reply to a password change made through a ChangePwdClickListener. It first clears
 * requestState and calls finish on Progress.instance. A message with arg1 0 then shows a network
 * error. Otherwise, when the httpRequest result is "200", the new password is written to the local
 * login record with id 1, the account info is saved, and the static database manager is closed.
 * Result "600" or any exception shows a failure toast.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.ScaleApplication;

final class ChangePwdResultHandler extends Handler{
	  private ChangePwdClickListener listener;
	  ChangePwdResultHandler(ChangePwdClickListener listener){
		  this.listener = listener;
	  }
	  public final void handleMessage(Message msg){
	  // Reset first so the state is cleared on every path, including network errors and
	  // exceptions.
	  listener.changePwd.requestState=0;
	
	      Progress.instance.finish();
	      if(msg.arg1==0){
	    	//network error
	      ToastUtil.init();
	     
		Toast.makeText(listener.changePwd.getActivity(), "网络连接失败,请重新修改密码!", Toast.LENGTH_SHORT).show();
	      }else{
		  try{
	    	  	  
	      if(listener.changePwd.httpRequest.getResultMessage().equals("200")){
					
					  Toast.makeText(listener.changePwd.getActivity(),"密码修改成功",
					  Toast.LENGTH_SHORT).show(); listener.changePwd.passwordApi=new LoginDao();
					  // When login id 1 exists, its password is updated in place. Otherwise a new
					  // LoginInfo with id 1 is inserted. Either way, a record with id 1 ends up
					  // holding newPassword.
					  listener.changePwd.accountApi=listener.changePwd.passwordApi.findLogin(Integer.valueOf(1)); 
					  if(listener.changePwd.accountApi!=null){ 
						  listener.changePwd.accountApi.setLoginId(Integer.valueOf(1));
					  listener.changePwd.accountApi.setPassword(listener.changePwd.newPassword);
					 
					  listener.changePwd.passwordApi.updateLogin(
					  listener.changePwd.accountApi); } 
					  else{
					  listener.changePwd.accountApi = new LoginInfo(); 
					  listener.changePwd.accountApi.setLoginId(Integer.valueOf(1));
					  listener.changePwd.accountApi.setPassword(listener.changePwd.newPassword);
					  listener.changePwd.passwordApi.insertLogin(
					  listener.changePwd.accountApi); }
					  
					  					 
					  listener.changePwd.saveAccountInfo();
					  
					  // The manager is static and may be null, in which case closing is skipped.
					  if(ScaleApplication.manager != null){
							   ScaleApplication.manager.closeDatabase();
						  }
					  	  
			}else if(listener.changePwd.httpRequest.getResultMessage().equals("600")){
								
				 Toast.makeText(listener.changePwd.getActivity(),
				 "密码修改失败", Toast.LENGTH_SHORT).show();
			}
		  }catch(Exception e){
			  e.printStackTrace();
			  Toast.makeText(listener.changePwd.getActivity(),
			  "密码修改失败", Toast.LENGTH_SHORT).show();
       		 
      }
	      }
		}
}
