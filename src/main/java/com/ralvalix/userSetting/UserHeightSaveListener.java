/*
 * Saves the height typed on a UserHeight screen. When AppState.pairingState is zero it stores the
 * height locally and in AppState, then closes the screen. Otherwise it requires a network, a
 * changed value and a value from 50 to 255. It then updates AppState, closes the screen and posts
 * the height with lac and cid to upuserinfo. UserHeightUpdateHandler is left to clear submitting
 * and store the result.
 */
package com.ralvalix.userSetting;

import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class UserHeightSaveListener implements  View.OnClickListener {

    UserHeight userHeight;
    
    UserHeightSaveListener( UserHeight height ) {
        userHeight = height;
    }
    
	public void onClick(View v) {
		// submitting goes to 1 only on the network path and back to 0 in UserHeightUpdateHandler,
		// so a click made between the two is dropped.
		if( userHeight.submitting == 1 ){
			
			//如果正在向服务端提交修改请求，不能进行数据点击操作。
			return;
			
		}
		
		userHeight.newHeight = userHeight.heightInput.getText().toString();
		
		
		if(AppState.pairingState == 0){
			
			userHeight.saveHeight();
			
			AppState.setDeviceSerial(userHeight.newHeight);
			userHeight.setResult(0,userHeight.getIntent());
			userHeight.finish();
			Toast.makeText( userHeight, "身高修改成功", Toast.LENGTH_SHORT).show();
		  } else{
			   //电子秤已绑定
			   if ( !com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable( userHeight ) ) {
				
				   Toast.makeText( userHeight, "请连接网络进行操作", Toast.LENGTH_SHORT ).show();
				
				   return;
			   
			   } else if( userHeight.newHeight.equals( userHeight.oldHeight ) ){
				
					//身高没有被修改
					Toast.makeText( userHeight, "请修改身高", Toast.LENGTH_SHORT ).show();
					
					return;
			   
			   }else {
				   
				   DateParser parser = new DateParser();
				   // Both bounds are inclusive: if toInt gives 49 or 256 the height is rejected,
				   // while 50 and 255 are accepted.
				   if( parser.toInt( userHeight.newHeight) < 50 || parser.toInt( userHeight.newHeight) > 255){
					   
					    //无效身高
						Toast.makeText( userHeight,"请输入有效范围内的身高",Toast.LENGTH_SHORT ).show();
						
						return;
				   }
			   
			   } 
			   
			   AppState.setDeviceSerial(userHeight.newHeight);
			   userHeight.setResult(0,userHeight.getIntent());
			   userHeight.finish();
			   
			   userHeight.submitting = 1;
			   userHeight.request = new ApiRequest(); 
			    
			   //更新Url
			   userHeight.request.setBaseUrl( "http://"+AppState.appsHost + 
			   AppState.serverPort + "/jkezapp/upuserinfo" );

			   userHeight.request.setToken("success");
			   //加入参数
			   userHeight.request.addParam("id",AppState.accessToken);
			   userHeight.request.addParam("height", userHeight.newHeight );
			   // lac and cid were read once from PhoneInfo in onCreate and are sent as decimal
			   // strings.
			   userHeight.request.addParam("lac",new StringBuilder(String.valueOf(userHeight.lac)).toString());
			   userHeight.request.addParam("cid", new StringBuilder(String.valueOf(userHeight.cid)).toString());
			
			   userHeight.request.execute();
			   userHeight.request.handler = new UserHeightUpdateHandler(this);
		
		 } 
		

	
	}
}
