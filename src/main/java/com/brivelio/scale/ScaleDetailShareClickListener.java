/*
 * Captures the detail screen and opens the share activity, but only when external storage is
 * mounted. Without it, a toast says image sharing is limited.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.share.ShareHelper;

final class ScaleDetailShareClickListener implements View.OnClickListener {
	 private Scale_Detail detail;
	 ScaleDetailShareClickListener(Scale_Detail activity) {
		 detail = activity;
	 }
	 
	@Override
	public void onClick(View v) {
		 // Header and footer heights are read first so they can be set as the crop area.
		 int headerHeight = detail.headerLayout.getHeight();
		 int footerHeight = detail.footerLayout.getHeight();
			  
		 if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			 Toast.makeText(detail, "SD卡无法使用，图片分享受限制!", Toast.LENGTH_SHORT).show();
		 } else {
			 // The crop area must be set and the screen captured before the share activity starts,
			 // so the share screen finds the image ready.
			 ShareHelper.setCropArea(headerHeight, footerHeight);
			 ShareHelper.captureScreen(detail.activityRef);
			 Intent intent = new Intent(detail, Share_ScaleDetail.class);
			 detail.startActivity(intent);
		 }
	       
	 }
}
