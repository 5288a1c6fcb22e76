/*
 * Callback for a user info request. On error it shows a toast with the message. On success it
 * reads data.name from the JSON reply, stores it under TX_NAME through PrefsHelper, and then runs
 * the optional Action.
 */
package com.ralvalix.share;

import com.c.a.a.a_2;
import com.c.a.a.a.h;
import com.ralvalix.app.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

final class UserNameCallback implements h {
	private final Action callbackListener;
	
	/**
	 * The requester is not kept; only the callback is stored, and it may be null.
	 */
	UserNameCallback(AuthRequester requester,final Action callback) {
		this.callbackListener = callback;
	}
	
	@Override
	public final void a(a_2 error) {
	     	String m = "onError = " + error.getMessage();
	     	ToastUtil.init();
	     	PrefsHelper.showToast(AuthRequester.context, "获取用户信息失败。出错信息："
	     			+ error.getMessage());
	     	
	    }
	
	@Override
	public final void a(String str) {
        String m = "onComplete---json = " + str;
        ToastUtil.init();
        String name;
        try {
            JSONObject dataJson = new JSONObject(str);
            // getJSONObject throws if data is missing or is not an object, which skips both the
            // save and the callback; optString returns an empty string for a missing name, and
            // that empty string is still saved.
            JSONObject json = dataJson.getJSONObject("data");
            name = json.optString("name");
            
            m = "name = " + name;
            ToastUtil.init();
            PrefsHelper.getInstance(AuthRequester.context).putString("TX_NAME", name);
            
            // Runs only after the name has been committed.
            if(callbackListener!= null){
            	callbackListener.onAction();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }
   
}
