/*
 * Handles the login reply for Choice_Login. On code "200" it resets AppState and clears the local
 * caches when a different user id logs in. It then saves the user into login row 1 with symbol
 * "2", copies the same values into AppState, and clears the scale flag in session row 1. Last,
 * Choice_Login.saveLoginRecord records the account and returns. Codes 600 to 603, a connection
 * failure or an exception close the Progress screen and show a toast.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecordDao;
import com.ralvalix.db.ContactCache;
import com.ralvalix.db.FriendCache;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.ScaleRecordDao;
import com.ralvalix.db.SessionRecord;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

final class ChoiceLoginResultHandler extends Handler{
	
	private ChoiceLoginClickListener listener;
	ChoiceLoginResultHandler(ChoiceLoginClickListener listener){
		this.listener = listener;
		
	}

	public final void handleMessage(Message msg) {
		try{
		// Cleared before any step that can throw, so the confirm button is released even when the
		// outer catch runs.
		listener.login. pendingAction=0;
	  
      // arg1 0 means the request did not complete, so no result code is read.
      if(msg.arg1==0){
    	//network error
      ToastUtil.init();
      Progress.instance.finish();
      Toast.makeText(listener.login, "登录失败,请重新检查网络", Toast.LENGTH_SHORT).show();
      }else{
    	  try{
      List items = listener.login.httpRequest.getItems();
      if(listener.login.httpRequest.getResultMessage().equals("200")){
    	  Choice_Login.initAccountState(listener.login);  
		
		AppState.resetAppState();
		// Only the first entry is used. An empty or null list throws here, and the inner catch
		// shows the failure toast.
		KeyValueStore keyValues = (KeyValueStore)items.get(0);
		// The fields are reused across the account flow: name holds the server id, userId holds
		// psd, and token holds the display name. Every save below relies on this mapping.
		listener.login.name = keyValues.getValue("id");
		listener.login.username = keyValues.getValue("mo");
		listener.login.userId = keyValues.getValue("psd");
		listener.login.token = keyValues.getValue("name");
		String sex=keyValues.getValue("sex");
		String height=keyValues.getValue("height");
		String age=keyValues.getValue("age");
		
		// another account logged in: drop the locally cached data
		if(AppState.accessToken!=null&&!AppState.accessToken.equals(listener.login.name)){
			   ScaleRecordDao scaleRecordDao=new ScaleRecordDao();
					  scaleRecordDao.resetScaleTable();
					  ContactCache contact=new ContactCache();
					  contact.recreateTable();
					  BtbpRecordDao btbpDao=new BtbpRecordDao();
					  btbpDao.recreateTable();
					  FriendCache friend=new FriendCache();
					  friend.recreateTable();
					  AppState.deviceList=null;
					  AppState.bpRecordList=null;
					  AppState.bpDeviceManager=null;
					  AppState.bsDeviceManager=null;
					 }			
		
		 LoginDao loginDao = new LoginDao();
	     // The row is updated when present and inserted otherwise, so the saved login always lives
	     // in row 1.
	     LoginInfo account = loginDao.findLogin(Integer.valueOf(1));  
		
		
		  if (account != null) {
			  account.setLoginId(Integer.valueOf(1));
			  account.setUserid(listener.login.name);
			  account.setUsername(listener.login.username);
			  account.setPassword(listener.login. userId);
			   account.setName(listener.login. token);
			   account.setSex(sex);
			   account.setHeight(height);
			   account.setAge(age);
			   // Backgroundservice.restoreAccountData restores this row only when its symbol is
			   // "2".
			   account.setSymbol("2");
			   AppState.loadingFlag = 2;
			   loginDao.updateLogin(account);
				  
			  }else{		
   			   LoginInfo newAccount = new LoginInfo();
			   newAccount.setLoginId(Integer.valueOf(1));
			   newAccount.setUserid(listener.login.name);
			   newAccount.setUsername(listener.login.username);
			   newAccount.setPassword(listener.login. userId);
			   newAccount.setName(listener.login. token);
			   newAccount.setSex(sex);
			   newAccount.setHeight(height);
			   newAccount.setAge(age);
			   newAccount.setSymbol("2");
			   AppState.loadingFlag = 2;
			   loginDao.insertLogin(newAccount);

		  }
		  AppState.setAccessToken(listener.login.name);
		  AppState.setRefreshToken(listener.login.username);
		  AppState.setUserSessionId(listener.login.userId);
		  AppState.setDeviceName(listener.login.token);
		  AppState.setDeviceModel(sex);
		  AppState.setDeviceSerial(height);
		  AppState.setDeviceMac(age);
	      RecordStore store=new RecordStore();
	      // Session row 1 is expected to exist. A null here throws, and the inner catch shows the
	      // failure toast.
	      SessionRecord session=store.findById(Integer.valueOf(1));
	      session.setEnterScale(Integer.valueOf(0));
		  AppState.loginState = 0;
		  store.update(session);
		  if(ScaleApplication.manager != null){
			   ScaleApplication.manager.closeDatabase();
		  }
		   // Runs last, after every database write: it saves the account-list entry and posts the
		   // return to the caller.
		   listener.login.saveLoginRecord();
			 
	  }else if(listener.login.httpRequest.getResultMessage().equals("600")){
		  // Each error code closes the Progress screen that the click listener opened, then shows
		  // its toast.
		  Progress.instance.finish();
		Toast.makeText(listener.login, "登陆失败，请重新登陆!",
				Toast.LENGTH_SHORT).show();		
		
	  }else if(listener.login.httpRequest.getResultMessage().equals("601")){
			  Progress.instance.finish();
		 		Toast.makeText(listener.login, "登录失败，用户不存在!", Toast.LENGTH_SHORT).show();
	  }else if(listener.login.httpRequest.getResultMessage().equals("602")){
		  Progress.instance.finish();
	 		Toast.makeText(listener.login, "登录失败，密码错误!", Toast.LENGTH_SHORT).show();
	  }else if(listener.login.httpRequest.getResultMessage().equals("603")){
		  Progress.instance.finish();
		  Toast.makeText(listener.login, "普及版用户,不能登陆", 
					  Toast.LENGTH_SHORT).show();
	  }

    	  }catch(Exception e){
    		  Progress.instance.finish();
    		  Toast.makeText(listener.login, "登陆失败，请重新登陆!",
    				  Toast.LENGTH_SHORT).show();
           }
      }
		}catch(Exception e){
			 // Catches what the inner handler does not, such as a failure in the network-error
			 // branch. It only closes Progress and shows no toast.
			 Progress.instance.finish();
		 }
	}
		

	
}
