/*
 * Worker thread that downloads the user's head image away from the UI thread, stores it in the
 * activity's headBitmap, then sends message 0 to uiHandler.
 */
package com.ralvalix.account;

import com.ralvalix.app.AppState;

final class HeadImageLoader extends Thread{
	private UserInfoHandler handler;

	HeadImageLoader(UserInfoHandler userInfoHandler){
		handler=userInfoHandler;
	}

	@Override
	public final void run(){
		// With no image URL nothing is downloaded and no message is sent.
		if(handler.activity.headImageUrl != null){ 
			handler.activity.headBitmap=MainActivity.downloadBitmap("http://"+AppState.appsHost+"/jkezapp"+handler.activity.headImageUrl);
			handler.activity.uiHandler.sendEmptyMessage(0);
		}
	}
}
