package com.ralvalix.userSetting;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选图，回到 UserHeadimg 后裁剪（请求码 0x09）
 */
final class UserHeadImageAlbumListener implements View.OnClickListener {

	private UserHeadimg headimg;

	UserHeadImageAlbumListener(UserHeadimg userheadimg) {
		this.headimg = userheadimg;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		// 0x0000009 is 9; UserHeadimg's result handling must match this code.
		headimg.startActivityForResult(intent, 0x0000009);
	}
}
