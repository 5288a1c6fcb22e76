/*
 * Login listener whose success hook passes the JSON to Share.initTokenAndOpenId and then calls
 * refreshUserInfo, so the refresh runs after the tokens are handed over.
 */
package com.ralvalix.share;

import android.os.SystemClock;

import org.json.JSONObject;

import com.ralvalix.app.ToastUtil;

final class SwitchCallback extends LoginListener {
	private Share share;

	SwitchCallback(Share baseUIListener) {
		super(baseUIListener, (byte) 0);
		this.share = baseUIListener;
	}

	@Override
	protected final void onLoginSuccess(JSONObject jsonObject) {
		String str = "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime();
		ToastUtil.init();

		Share.initTokenAndOpenId(jsonObject);
		share.refreshUserInfo();
	}
}
