/*
 * Turns the login reply into a listener result. A transport error or a null code reports
 * onLoginFailed. Code 200 stores the profile and the account record, then reports CONNECT_200.
 * Codes 600 to 603 map to the matching CONNECTSTATE, and any other code reports onLoginFailed.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class LoginCallback implements ConnectListener {
	
	final LoginListener listener;
	final Context context;
	
	LoginCallback(LoginListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onError(ConnectStatus status, Exception error) {
		if(listener != null) {
			listener.onLoginFailed();
		}
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData response) {
		List<ResponseItem> items = response.getItems();
		
		String code = response.getCode();
		
		if (code == null) {
			if (listener != null) {
				listener.onLoginFailed();
			}
			return ;
		}
		
		// 200
		if (code.equals("200")) {
			final Context mContext = context;
			// Assumes a 200 reply carries at least one item; only the first is used.
			ResponseItem item = items.get(0);
			String mobile = item.getValue("mo");
			// 切换用户之后删除用户数据
			if(GlobalConfig.userProfile.getMobile() != null &&
					!GlobalConfig.userProfile.getMobile().equals(mobile)) {
				// This check runs before saveUserInfo overwrites the profile's mobile, so it
				// compares the previous user with the new one; a first login, with a null mobile,
				// keeps the tables.
				LoginApi.initDatabases(mContext);
			}
			LoginInfoAdapter infoAdapter = new LoginInfoAdapter(mContext);
			infoAdapter.saveUserInfo(item);
			UserInfo2 userInfo = GlobalConfig.userProfile;
			
			// 保存用户信息到数据库中
			AccountDao dao = new AccountDao(mContext);
			// saveUserInfo puts the server id in the profile's password slot, so getPassword here
			// is the account id used to look up the record.
			AccountData query = dao.findByUserId(userInfo.getPassword());
			if(query == null) {
				AccountData data = new AccountData();
				data.setHeadImageUrl(userInfo.getHeadImageUrl());
				// The profile slots are copied crosswise into AccountData (getPassword to userId,
				// getUserId to password), matching that pairing; keep this aligned with
				// saveUserInfo.
				data.setUserId(userInfo.getPassword());
				data.setPassword(userInfo.getUserId());
				data.setMobile(userInfo.getMobile());
				data.setInitPassword(userInfo.getInitPassword());
				// The login time is refreshed on both insert and update.
				data.setLoginTime(DateUtils.getCurrentDate());
				dao.insert(data);
			} else {
				query.setHeadImageUrl(userInfo.getHeadImageUrl());
				query.setUserId(userInfo.getPassword());
				query.setPassword(userInfo.getUserId());
				query.setMobile(userInfo.getMobile());
				query.setInitPassword(userInfo.getInitPassword());
				query.setLoginTime(DateUtils.getCurrentDate());
				dao.update(query);
			}
			if (listener != null) {
				listener.onLoginStatus(CONNECTSTATE.CONNECT_200);
			}
			return ;
		}
		
		// 600
		if (code.equals("600")) {
			if (listener != null) {
				listener.onLoginStatus(CONNECTSTATE.CONNECT_600);
			}
			return ;
		}
		
		// 601
		if (code.equals("601")) {
			if (listener != null) {
				listener.onLoginStatus(CONNECTSTATE.CONNECT_601);
			}
			return ;
		}
		
		// 602
		if (code.equals("602")) {
			if (listener != null) {
				listener.onLoginStatus(CONNECTSTATE.CONNECT_602);
			}
			return ;
		}
		
		//603
		if (code.equals("603")) {
			if (listener != null) {
				listener.onLoginStatus(CONNECTSTATE.CONNECT_603);
			}
			return ;
		}
		
		if (listener != null) {
			listener.onLoginFailed();
		}
	}
}
