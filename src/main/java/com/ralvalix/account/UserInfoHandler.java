/*
 * Handles the result of the request held in MainActivity.loginRequest. Status 0 in arg1 skips all
 * processing. On response code 200 it copies the first returned record into MainActivity's static
 * fields and saves it as login row 1. It then copies the same values into AppState and starts a
 * HeadImageLoader. That thread reads activity.headImageUrl, so the field must be set before the
 * thread starts, as it is here.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

final class UserInfoHandler extends Handler{
	MainActivity activity;

	UserInfoHandler(MainActivity mainActivity){
		activity=mainActivity;
	}
	@Override
	public final void handleMessage(Message msg){
		int status = msg.arg1;
		List<KeyValueStore> items;
		if(status == 0){
			ToastUtil.showDebugText();
		}else{
			try{
				// An empty item list makes items.get(0) throw before any field is copied; the
				// catch below logs it, and nothing is stored.
				items=MainActivity.loginRequest.getItems();
				String responseCode =MainActivity.loginRequest.getResultMessage();
				if(responseCode.equals("200")){
					KeyValueStore reg = items.get(0);
					MainActivity.userId =reg.getValue("id");
					MainActivity.phone =reg.getValue("mo");
					MainActivity.passwordHash =reg.getValue("psd");
					MainActivity.userName =reg.getValue("name");
					MainActivity.gender =reg.getValue("sex");
					MainActivity.height=reg.getValue("height");
					MainActivity.age=reg.getValue("age");
					activity.headImageUrl = reg.getValue("headNewImg");
					MainActivity.dataStore=new LoginDao();
					// Row 1 is updated in place when it exists and inserted when it doesn't, so
					// the user always ends up stored under login id 1.
					MainActivity.currentUser = MainActivity.dataStore.findLogin(1);
					if(MainActivity.currentUser != null){
						MainActivity.currentUser.setLoginId(1);
						MainActivity.currentUser.setUserid( MainActivity.userId);
						MainActivity.currentUser.setUsername (MainActivity.phone);
						MainActivity.currentUser.setPassword(MainActivity.passwordHash);
						MainActivity.currentUser.setName(MainActivity.userName);
						MainActivity.currentUser.setSex(MainActivity.gender);
						MainActivity.currentUser.setHeight(MainActivity.height);
						MainActivity.currentUser.setAge(MainActivity.age);
						MainActivity.dataStore.updateLogin(MainActivity.currentUser);
					}
					else {
						MainActivity.currentUser = new LoginInfo();
						MainActivity.currentUser.setLoginId(1);
						MainActivity.currentUser.setUserid( MainActivity.userId);
						MainActivity.currentUser.setUsername (MainActivity.phone);
						MainActivity.currentUser.setPassword(MainActivity.passwordHash);
						MainActivity.currentUser.setName(MainActivity.userName);
						MainActivity.currentUser.setSex(MainActivity.gender);
						MainActivity.currentUser.setHeight(MainActivity.height);
						MainActivity.currentUser.setAge(MainActivity.age);
						MainActivity.dataStore.insertLogin(MainActivity.currentUser);
					}



					// Each AppState setter takes the field beside it, for example the user id goes
					// to setAccessToken and the age to setDeviceMac.
					AppState.setAccessToken(MainActivity.userId);
					AppState.setRefreshToken(MainActivity.phone);
					AppState.setUserSessionId(MainActivity.passwordHash);
					AppState.setDeviceName(MainActivity.userName);
					AppState.setDeviceModel(MainActivity.gender);
					AppState.setDeviceSerial(MainActivity.height);
					AppState.setDeviceMac(MainActivity.age);
					// The image download runs on its own thread; recordSession runs right after it
					// starts, without waiting for the image.
					new HeadImageLoader(this).start();
					MainActivity.recordSession();
				}
			}
			catch(Exception e){
				e.printStackTrace();
				ToastUtil.showDebugText();
			}

		}
	}

}
