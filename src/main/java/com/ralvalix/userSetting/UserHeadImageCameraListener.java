/*
 * Launches the camera and asks it, through EXTRA_OUTPUT, to write the photo to avatarFileName in
 * the external storage root. UserHeadimg receives the result under request code 10.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 拍照：照片存到 SD 卡根目录的 avatarFileName，回到 UserHeadimg 后裁剪（请求码 0x0a）
 */
final class UserHeadImageCameraListener implements View.OnClickListener {

	private UserHeadimg headimg;

	UserHeadImageCameraListener(UserHeadimg userheadimg) {
		this.headimg = userheadimg;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the picture goes to this file rather than into the result intent,
		// so the receiver reads it from the same path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), UserHeadimg.avatarFileName)));
		headimg.startActivityForResult(intent, 0x000000a);
	}
}
