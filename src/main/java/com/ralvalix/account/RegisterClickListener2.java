/*
 * Sends a registration request from the Register screen. It reads the phone number and
 * verification code, checks them, opens the Progress screen, then posts them with device and build
 * details through ApiRequest. RegisterResultHandler is set as the request's handler.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class RegisterClickListener2 implements View.OnClickListener{
	Register register;

	RegisterClickListener2(Register registerActivity){
		register=registerActivity;
	}
	@Override
	public final void onClick(View v) {
		// timerState 1 marks a request in flight; clicks do nothing until it is cleared.
		if(register.timerState != 1){
			register.username = register.phoneInput.getText().toString();
			register.password = register.codeInput.getText().toString();
			// Only an empty string or a single space is rejected; other blank input such as two
			// spaces passes.
			if(!" ".equals(register.username)&&!"".equals(register.username)){ 
				if(!" ".equals(register.password)&&!"".equals(register.password)){ 
					// With no connection a toast is shown and no request is made.
					if(!register.qqAuth.isConnected()) 
						Toast.makeText(register, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
					else{
						Intent in=new Intent(register,Progress.class);					
						register.startActivity(in);
						register.timerState = 1;
						register.accountClient = new ApiRequest();  
						register.accountClient.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/register");
						register.accountClient.setToken("success");
						register.accountClient.addParam("mo", register.username);

						//发送数据给服务器
						register.accountClient.addParam("cmid", AppState.buildMonth);
						register.accountClient.addParam("csid",AppState.buildDay);

						// For a phone type other than 1 the IMSI is sent, falling back to the
						// phone number when it is null; phone type 1 always sends the phone
						// number.
						if(register.deviceHelper.getPhoneType() != 1){
							String imsi = register.deviceHelper.getImsi();
							String imeiOrimsi = imsi == null ? register.username : imsi;
							register.accountClient.addParam("imsi", imeiOrimsi);
						}
						else
							register.accountClient.addParam("imsi", register.username);

						register.accountClient.addParam("imei",register.deviceId);
						register.accountClient.addParam("vs",AppState.appTag);
						// register.password holds the codeInput text, sent here as the code param.
						register.accountClient.addParam("code", register.password);

						register.accountClient.execute(); 
						register.accountClient.handler = new RegisterResultHandler(this);
					}
				}else{
					Toast.makeText(register, "请输入验证码", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(register, "请输入手机号码", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
