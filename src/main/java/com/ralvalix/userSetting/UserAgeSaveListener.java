/*
 * Saves the age typed on a UserAge screen. When AppState.pairingState is zero it stores the age
 * locally and in AppState, then closes the screen. Otherwise it checks the network, that the value
 * changed, and that it lies from 5 to 120. It then updates AppState, closes the screen and posts
 * the age with the token, lac and cid to the upuserinfo endpoint. userAge.lacValue stays at 1
 * until UserAgeUpdateHandler sets it back to 0.
 */
package com.ralvalix.userSetting;

import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class UserAgeSaveListener implements  View.OnClickListener {

    UserAge userAge;
    
    UserAgeSaveListener( UserAge age ) {
        userAge = age;
    }
    
	public void onClick(View v) {
		// lacValue goes to 1 only on the network path and back to 0 in UserAgeUpdateHandler, so a
		// click made between the two is dropped.
		if( userAge.lacValue == 1 ){
			
			//如果正在向服务端提交修改请求，不能进行数据点击操作。
			return;
		}
		
		userAge.value = userAge.inputView.getText().toString();
		// A pairing state of zero takes the local-only path, which has no network check, no
		// unchanged-value check and no range check.
		if(AppState.pairingState == 0){
			UserAge.saveAge(userAge);
			AppState.setDeviceMac( userAge.value );
			userAge.setResult(0,userAge.getIntent());
			userAge.finish();
			Toast.makeText( userAge, "年龄修改成功", Toast.LENGTH_SHORT).show();
		  } else{
			   //电子秤已绑定
			   if ( !com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable( userAge ) ) {
				
				   Toast.makeText( userAge, "请连接网络进行操作", Toast.LENGTH_SHORT ).show();
				
				   return;
			   
			   } else if( userAge.value.equals( userAge.initialValue ) ){
				
					//年龄没有被修改
					Toast.makeText( userAge, "请修改年龄", Toast.LENGTH_SHORT ).show();
					
					return;
			   
			   }else {
				   
				   DateParser parser = new DateParser();
				   // Both bounds are inclusive: if toInt gives 4 or 121 the age is rejected, while
				   // 5 and 120 are accepted.
				   if( parser.toInt( userAge.value ) < 5 || parser.toInt( userAge.value ) > 120){
					   
					    //无效年龄
						Toast.makeText( userAge,"请输入有效范围内的年龄",Toast.LENGTH_SHORT ).show();
						
						return;
				   }
			   
			   } 
			   AppState.setDeviceMac( userAge.value );
			   userAge.setResult(0,userAge.getIntent());
			   userAge.finish();
				
			   userAge.lacValue = 1;
			   userAge.requestClient= new ApiRequest(); 
			    
			   //更新Url
			   userAge.requestClient.setBaseUrl( "http://"+AppState.appsHost + 
			   AppState.serverPort + "/jkezapp/upuserinfo" );
			    userAge.requestClient.setToken("success");
			   //加入参数
			    userAge.requestClient.addParam("id",AppState.accessToken);
			    userAge.requestClient.addParam("age", userAge.value );
			    userAge.requestClient.addParam("lac",new StringBuilder(String.valueOf(userAge.cellLac)).toString());
				userAge.requestClient.addParam("cid", new StringBuilder(String.valueOf(userAge.cellId)).toString());
			
			   userAge.requestClient.execute();
			   // The reply handler receives this listener and reaches the UserAge screen and its
			   // requestClient through it.
			   userAge.requestClient.handler = new UserAgeUpdateHandler(this);
		
		 } 
	}
}
