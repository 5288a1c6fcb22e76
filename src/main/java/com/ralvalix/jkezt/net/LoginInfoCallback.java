/*
 * Handles the reply to a background profile refresh. A 200 reply for the same account is saved,
 * and the listener gets the refreshed birthday value. A different account id, or codes 600 to 603,
 * shows a toast and clears the session. Transport errors, a null code and other codes are ignored.
 */
package com.ralvalix.jkezt.net;

import android.widget.Toast;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class LoginInfoCallback implements ConnectListener {
	
	final LoginInfoAdapter adapter;
	final StringListener listener;
	
	LoginInfoCallback(LoginInfoAdapter adapter, StringListener listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public void onError(ConnectStatus status, Exception error) {
	}

	@Override
	public void onFinish(ConnectStatus status, ResponseData response) {
		if (response.getCode() == null) {
			return ;
		}
		List<ResponseItem> items = response.getItems();
		if (response.getCode().equals("200")) {
			ResponseItem item = items.get(0);
			String currentUserId = item.getValue("id");
			if (currentUserId != null) {
				// The stored id sits in the profile's password slot; a mismatch means the reply
				// belongs to another account, so nothing is saved and the listener is not called.
				if (GlobalConfig.userProfile.getPassword() != null
						&& !currentUserId.equals(GlobalConfig.userProfile.getPassword())) {
					Toast.makeText(adapter.context, "帐号已经切换请重新登陆", Toast.LENGTH_SHORT).show();
					adapter.clearSession();
					return ;
				}
			}
			adapter.saveUserInfo(item);
			if(listener != null) {
				// getBloodType holds the birthday that saveUserInfo just stored.
				listener.onResult(GlobalConfig.userProfile.getBloodType());
			}
			return ;
		} else if (response.getCode().equals("600")) {
			Toast.makeText(adapter.context, "登陆失败，请重新登陆!", Toast.LENGTH_SHORT).show();
			// Clearing the id makes later refreshInfo calls return early.
			adapter.clearSession();
			return ;
		} else if (response.getCode().equals("601")) {
			Toast.makeText(adapter.context, "登录失败，用户不存在!", Toast.LENGTH_SHORT).show();
			adapter.clearSession();
			return ;
		} else if (response.getCode().equals("602")) {
			Toast.makeText(adapter.context, "登录失败，密码错误!", Toast.LENGTH_SHORT).show();
			adapter.clearSession();
			return ;
		} else if (response.getCode().equals("603")) {
			Toast.makeText(adapter.context, "普及版用户,不能登陆", Toast.LENGTH_SHORT).show();
			adapter.clearSession();
			return ;
		}
	}

}
