/*
 * Prepares a share image. It checks that external storage is mounted, sets a crop area from the
 * main and bottom layout heights, captures detail.self through ShareHelper, and then opens
 * Share_BsDetail.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.share.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
	private BTBs_Detail detail;
	ShareClickListener(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		// Both crop values are heights: the main layout's height and the bottom layout's height,
		// despite the local names.
		int listHeight = this.detail.mainLayout.getHeight();
		int listWidth =this.detail.bottomLayout.getHeight();
		String extState=Environment.getExternalStorageState();  
		  // Without mounted external storage, the click only shows a toast; nothing is captured
		  // and no screen opens.
		  if(!extState.equals(Environment.MEDIA_MOUNTED)){
			  Toast.makeText(this.detail, "SD卡无法使用，图片分享受限\ufffd?", Toast.LENGTH_SHORT).show();
			  return;
		  }
		  
		  ShareHelper.setCropArea(listHeight, listWidth);
		  ShareHelper.captureScreen(detail.self);
		  Intent openCameraIntent = new Intent(detail,Share_BsDetail.class);
		  
		  detail.startActivity(openCameraIntent);
	}
}
