/*
 * Turns bitmap load results into messages on MainMenu's messageHandler: code 0 with the bitmap on
 * finish and code 1 on error. The view work then happens on that handler's thread.
 */
package com.ralvalix.account;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralvalix.jkezt.utils.BitmapCallback;

/**
 * 图片加载结果
 */
final class ImageLoadCallback implements BitmapCallback {
	final MainMenu menu;

	ImageLoadCallback(MainMenu target) {
		menu = target;
	}

	@Override
	public void onFinish(int absId, Bitmap bitmap) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = bitmap;
		menu.messageHandler.sendMessage(msg);
	}

	@Override
	public void onError(int absId, Exception exception) {
		Message msg = new Message();
		// The exception is not forwarded, so the receiver sees only the failure code.
		msg.what = 1;
		menu.messageHandler.sendMessage(msg);
	}
}
