/*
 * Turns share outcomes into short toasts on the given activity: success and failure always toast,
 * while cancel toasts only when the friend screen's reqType is not 5.
 */
package com.ralvalix.shareqq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class FriendShareListener implements IUiListener {
	private Share_QQFriend friend ;
	private final Activity activity ;
	
	FriendShareListener(Share_QQFriend friend, Activity activity) {
		this.friend = friend ;
		this.activity = activity ;
	}
	
	@Override
	public final void onCancel() {
		// With reqType at its starting value of 5, a cancel shows nothing.
		if(friend.reqType != 5){
			ToastHelper.showToast(activity, "发送取消") ;
		}
	}
	
	@Override
	public final void onComplete(Object result) {
		ToastHelper.showToast(activity, "发送成功") ;
	}
	
	@Override
	public final void onError(UiError e) {
		ToastHelper.showToast(activity, "发送失败") ;
	}
}
