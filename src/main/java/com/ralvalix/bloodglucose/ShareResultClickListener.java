/*
 * Starts result sharing only when AppState.bpFlag is set and external storage is mounted, showing
 * a toast otherwise. The heights of the bottom and content layouts are passed to ShareHelper as
 * the crop area before Share_BsResult opens.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.share.ShareHelper;

final class ShareResultClickListener implements View.OnClickListener {
	private CloudBtbs activity;

	ShareResultClickListener(CloudBtbs activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (AppState.bpFlag != 0) {
			int i = activity.bottomLayout.getHeight();
			int j = activity.contentLayout.getHeight();
			// "mounted" is the string value of Environment.MEDIA_MOUNTED; any other state blocks
			// image sharing.
			if (!Environment.getExternalStorageState()
					.equals("mounted")) {
				Toast.makeText(activity, "SD卡无法使用，图片分享受限制!",
						Toast.LENGTH_SHORT).show();
			} else {
				ShareHelper.setCropArea(i, j);
				ShareHelper.setContext(activity);
				Intent intent = new Intent(
						activity, Share_BsResult.class);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "无有效数据，请不要分享!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
