/*
 * Parses the registration JSON reply. When it carries a UserID, the id is stored as the ecg user
 * id in preferences and in the profile's identity slot before success is reported; otherwise
 * failure is reported.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvalix.jkezt.callback.StringCallback;
import com.ralvalix.jkezt.callback.SuccessCallback;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.health.ecg.bean.EcgJsonUserData;
import com.ralvalix.jkezt.model.UserInfo2;

final class RegisterCallback implements StringCallback {
	
	final Context context;
	final SuccessCallback listener;
	
	RegisterCallback(Context context, SuccessCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResult(String value) {
		Gson gson = new Gson();
		// Gson returns null for a null body and throws on malformed JSON, which this method does
		// not catch.
		EcgJsonUserData userData = gson.fromJson(value, EcgJsonUserData.class);
		Context mContext = context;
		String ecgUserId = userData != null ? userData.getUserID() : null;
		// The id is saved before the listener runs, so onSuccess can read it from the profile.
		if(ecgUserId != null) {
		SharedPreferences settings = 
				mContext.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(UserInfo2.ecgUserIdKey, ecgUserId);
		editor.commit();
		GlobalConfig.userProfile.setIdentity(ecgUserId);
		}
		
		if(ecgUserId != null) {
			if(listener != null) {
				listener.onSuccess();
			}
		} else {
			if(listener != null) {
				listener.onFailed();
			}
		}
	}
}
