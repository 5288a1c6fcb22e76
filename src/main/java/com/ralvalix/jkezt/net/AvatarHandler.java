/*
 * Saves a downloaded avatar bitmap to external storage, named after the current user's mobile.
 */
package com.ralvalix.jkezt.net;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.FileUtils;

final class AvatarHandler extends Handler {

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Only what 0, the code AvatarCallback sends, is handled; a null bitmap also skips the
		// save.
		if(msg.what != 0) {
			return;
		}
		Bitmap bitmap = (Bitmap) msg.obj;
		if(bitmap == null) {
			return;
		}
		// The save needs a known mobile; the file name is the mobile plus "head.png", e.g. mobile
		// "123" gives "123head.png" in the clez folder.
		if(GlobalConfig.userProfile.getMobile() != null) {
			FileUtils.saveBitmap(Environment.getExternalStorageDirectory() + "/clez/", 
					GlobalConfig.userProfile.getMobile() + "head.png", bitmap);
		}
	}
}
