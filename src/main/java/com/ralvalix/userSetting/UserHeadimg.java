/*
 * Activity for choosing a new avatar from the camera or the gallery. Both paths come back to
 * onActivityResult, which sends the picture to the system crop activity for a 200 by 200 square.
 * The cropped bitmap is saved under external storage in fmd, named with AppState.refreshToken
 * followed by head.png. UserHeadImageUploader then runs on its own thread when external storage is
 * mounted.
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

public class UserHeadimg extends Activity{
    String logTag = "UserHeadimg";
    /**
     * File name at the external storage root from which the camera result is read.
     */
    static String avatarFileName = "head.png";
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_headimg);
		
		// If any view lookup or listener setup throws, the activity calls ToastUtil.init and
		// closes.
		try {
			TextView fromCamera = (TextView) this.findViewById(R.id.headimg_camera);
			TextView fromMobile = (TextView) this.findViewById(R.id.headimg_mobile);
			TextView cancel = (TextView) this.findViewById(R.id.headimg_cancel);
			fromCamera.setOnClickListener(new UserHeadImageCameraListener(this));
			fromMobile.setOnClickListener(new UserHeadImageAlbumListener(this));
			cancel.setOnClickListener(new UserHeadImageCloseListener(this));
		} catch (Exception ex) {
			ToastUtil.init();
			finish();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("UserHeadimg");
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("UserHeadimg");
			MobclickAgent.onResume(this);
		}
	}
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/png");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪切的宽,高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		// return-data makes the crop activity put the cropped bitmap in the result's "data" extra.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 0x000000b);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for every request code.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 0x000000a:
				// The camera result is taken from the fixed head.png file rather than from data.
				cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + avatarFileName)));
				break;
			case 0x0000009:
				if (data != null) {
					cropImage(data.getData());
				}
				break;
			case 0x000000b:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo  = extras.getParcelable("data");
						// This path matches the one UserInfoFragment loads when external storage
						// is mounted.
						com.ralvalix.jkezt.utils.FileUtils.saveBitmap(Environment.getExternalStorageDirectory() + "/fmd/", AppState.refreshToken + "head.png", photo);
						if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
							Toast.makeText(this, "无SD卡，请插入SD卡再操作!", Toast.LENGTH_SHORT).show();
						} else {
							new UserHeadImageUploader(this).start();
						}
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
