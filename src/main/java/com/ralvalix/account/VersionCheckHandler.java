/*
 * Handles the version-check reply held in menu.loginRequest. On code 200 it copies the version
 * number, download URL, description and update type into AppState. It then opens CheckVersion
 * unless the update type is "1".
 */
package com.ralvalix.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

final class VersionCheckHandler extends Handler{
	private MainMenu menu;
	
	VersionCheckHandler(MainMenu mainMenu){
		menu=mainMenu; 
	}
	
	@Override
	public final void handleMessage(Message msg){
		try{
			int status = msg.arg1;
			if(status == 0){
				ToastUtil.showDebugText();
			}else{
				String responseCode =menu.loginRequest.getResultMessage();
				if(responseCode.equals("200")){
					List <KeyValueStore>items=menu.loginRequest.getItems();
					{

						// Each item overwrites the same AppState fields, so the last item wins;
						// with no items the earlier values stay.
						for(int i=0;i<items.size();i++)//获取数据
						{
							KeyValueStore reg = items.get(i);
							AppState.versionName=reg.getValue("vsNum");
							AppState.url=reg.getValue("url");
							AppState.appNewInfo=reg.getValue("desc");
							AppState.upDateType=reg.getValue("updateType");
						}				
						CharSequence ret="appVsNum "+AppState.versionName;
						ToastUtil.showDebugText();

						ret = "Url " + AppState.url;
						ToastUtil.showDebugText();
						ret = "appNewInfo " + AppState.appNewInfo;
						ToastUtil.showDebugText();
						ret = "upDateType " + AppState.upDateType;
						ToastUtil.showDebugText();
						// A null update type also differs from "1" and opens CheckVersion.
						if(!"1".equals(AppState.upDateType)){
							Intent in=new Intent(menu,CheckVersion.class);
							menu.startActivity(in);
						}
					}

				}
			}
		} catch (Exception e){

		}
	}

}
