/*
 * Handles the reply to a verification-code request made through register.apiClient. It clears
 * timerState in every case, so a new request can be sent, and toasts the outcome. For refused
 * codes it also stops the countdown timer and resets its button.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class VerifyCodeHandler extends Handler{
	private VerifyCodeClickListener listener;
 

	VerifyCodeHandler(VerifyCodeClickListener clickListener){ 
		listener = clickListener;
	}

	@Override
	public final void  handleMessage(Message msg){
		listener.register.timerState = 0;
		int status = msg.arg1;  
		// Status 0 only shows a toast; the countdown timer keeps running.
		if(status == 0){ 
 
			Toast.makeText(listener.register, "网络连接失败,请重新获取验证码", Toast.LENGTH_SHORT).show();
		}else{
			try{							 
				String responseCode =listener.register.apiClient.getResultMessage();
				// 200 leaves the timer running; 601, 602 and 603 each stop it and reset the
				// button; any other code does nothing further.
				if(responseCode.equals("200"))
					Toast.makeText(listener.register, "验证码获取成功", Toast.LENGTH_SHORT).show();
				else if(responseCode.equals("601")){
					Toast.makeText(listener.register, "用户已注册", Toast.LENGTH_SHORT).show();
					listener.register.codeTimer.resetButton();
					listener.register.codeTimer.cancel();
				}else if(responseCode.equals("602")){
					Toast.makeText(listener.register, "已发送3次验证码", Toast.LENGTH_SHORT).show();
					listener.register.codeTimer.resetButton();
					listener.register.codeTimer.cancel();
				}else if(responseCode.equals("603")){
					Toast.makeText(listener.register, "发送失败", Toast.LENGTH_SHORT).show();
					listener.register.codeTimer.resetButton();
					listener.register.codeTimer.cancel();
				}
			}
			catch(Exception e){
				// A failure reading the result, such as a null result message, stops the timer and
				// resets the button, as 603 does.
				Toast.makeText(listener.register, "发送失败", Toast.LENGTH_SHORT).show();
				listener.register.codeTimer.resetButton();
				listener.register.codeTimer.cancel();
				
			} 
		}
	} 
}
