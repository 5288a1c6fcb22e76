/*
 * Background thread that uploads a head image file to the upuserinfo endpoint, sending
 * AppState.accessToken as id. The file lives under the fmd folder of external storage and is named
 * AppState.refreshToken plus "head.png". After the upload call it finishes the UserHeadimg screen.
 */
package com.ralvalix.userSetting;

import android.os.Environment;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.http.FileUploader;

final class UserHeadImageUploader extends Thread
{
	private UserHeadimg headimg;
	
	UserHeadImageUploader(UserHeadimg userheadimg) {
		super();
	  headimg         = userheadimg;
	}
   
   
	public final void run()
	{
		 String uploadFile=Environment.getExternalStorageDirectory()+"/fmd/"+AppState.refreshToken+"head.png";
    	 String RequestURL="http://"+AppState.appsHost +AppState.serverPort+
				      "/jkezapp/upuserinfo?id="+AppState.accessToken;
		 String logTag =headimg.logTag;
		 ToastUtil.init();
		 FileUploader uploader = new FileUploader();
		 uploader.uploadFile(RequestURL, uploadFile,AppState.refreshToken+"head.png");
		 headimg.finish(); 	
	}

}
