/*
 * Handles the confirm tap on Choice_Login. Unless a login is already pending, and only when the
 * network is up, it shows the Progress screen, builds the login request from the screen's
 * credentials and screen size, and runs it. ChoiceLoginResultHandler reads the reply.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class ChoiceLoginClickListener implements View.OnClickListener {
	Choice_Login login;

	ChoiceLoginClickListener(Choice_Login login) {
		this.login=login;
	}
	@Override
	public  void onClick(View v) {
		// ChoiceLoginResultHandler sets pendingAction back to 0 when the reply arrives. Until then
		// this guard ignores every tap.
		if(login.pendingAction!=1){
			android.content.Context protocol = login;
			if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(protocol)) {
				Toast.makeText(login, "请连接网络进行操作", Toast.LENGTH_SHORT)
				.show();
			}else{
			//登陆    
			Choice_Login context=login;
			Intent progressIntent = new Intent(context, Progress.class);
			login.startActivity(progressIntent);
			//block further clicks while the request is pending
			login.pendingAction=1;
		
			
			login.httpRequest = new ApiRequest();
			login.httpRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/login");
			String[] items = {"userinfo"};
			login.httpRequest.setValues(items);
			// The reply's userinfo entries are parsed by these seven keys, and
			// ChoiceLoginResultHandler reads them back by the same names.
			String[] keys={"id","mo","psd","name","sex","height","age"};
			login.httpRequest.setKeys(keys);
			login.httpRequest.setToken("success");
			login.httpRequest.clearParams();
			login.httpRequest.addParam("mo", login.username);
			login.httpRequest.addParam("psd",login. password);
			login.httpRequest.addParam("cmid", AppState.buildMonth);
			login.httpRequest.addParam("csid", AppState.buildDay);
			login.httpRequest.addParam("vs", AppState.appTag);
			login.httpRequest.addParam("loginType", "1");
			// lac and cid carry the screen width and height in pixels, measured in
			// Choice_Login.onCreate.
			login.httpRequest.addParam("lac", new StringBuilder(String.valueOf(login.screenWidth)).toString());
			login.httpRequest.addParam("cid", new StringBuilder(String.valueOf(login.screenHeight)).toString());
			login.httpRequest.execute();
			login.httpRequest.handler = new ChoiceLoginResultHandler(this);
			}
		}
	}

}
