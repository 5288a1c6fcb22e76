/*
 * Shows the result of a head image load on MainMenu. Code 0 carries a Bitmap to display, code 1
 * means failure, and both a null bitmap and a failure fall back to the default head drawable. A
 * displayed bitmap is also saved to the clez folder on external storage when a mobile number is
 * known.
 */
package com.ralvalix.account;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.FileUtils;

/**
 * 头像处理
 * 
 */
final class HeadImageHandler extends Handler {
	final MainMenu menu;

	HeadImageHandler(MainMenu target) {
		menu = target;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 图片请求成功
			Bitmap bitmap = (Bitmap) msg.obj;
			if (bitmap == null) {
				menu.headImage.setImageResource(R.drawable.ls_jkez_pic_personal_head);
				break;
			}

			menu.headImage.setImageBitmap(bitmap);

			if (GlobalConfig.userProfile.getMobile() == null) {
				break;
			}

			// The file name is the mobile number followed by head.png; a mobile of 123 gives
			// 123head.png.
			FileUtils.saveBitmap(Environment.getExternalStorageDirectory() + "/clez/",
					GlobalConfig.userProfile.getMobile() + "head.png", bitmap);
			break;
		case 1:
			// 图片请求失败
			menu.headImage.setImageResource(R.drawable.ls_jkez_pic_personal_head);
			break;
		default:
			break;
		}
	}
}
