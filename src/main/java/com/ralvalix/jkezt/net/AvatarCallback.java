/*
 * Receives the result of the avatar download and hands the bitmap to LoginInfoAdapter's shared
 * handler, whose thread saves it; download errors are dropped.
 */
package com.ralvalix.jkezt.net;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralvalix.jkezt.utils.BitmapCallback;

final class AvatarCallback implements BitmapCallback {
	
	final LoginInfoAdapter adapter;
	
	AvatarCallback(LoginInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onError(int statusCode, Exception error) {
	}

	@Override
	public void onFinish(int statusCode, Bitmap bitmap) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = bitmap;
		LoginInfoAdapter.handler.sendMessage(msg);
	}
}
