/*
 * Handles the share button. It refuses when the active mode's flag is -1 (bpFlag for weight,
 * bsFlag for fat); otherwise it captures the screen and opens Share_ScaleResult.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.share.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
	
	private CloudScalenew scale;

	ShareClickListener(CloudScalenew scale) {
		
		this.scale = scale;
		
	}//end of constructor
	
	//called when the view is clicked
	@Override
	public void onClick(View v) {
		
		// A networkType other than 1 or 2 skips both checks and goes straight to sharing.
		if ( 1 == AppState.networkType ) {
			if ( -1 == AppState.bpFlag ) {
				Toast.makeText(scale, "无有效数据，请不要分享!", Toast.LENGTH_SHORT).show();
			return;
			}
		} 
		else if ( 2 == AppState.networkType ) {
			
			if ( -1 == AppState.bsFlag ) {
				Toast.makeText(scale, "无有效数据，请不要分享!", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The heights of the root layout and the scroll holder become the crop area given to
		// ShareHelper before capture.
		int titleHeight = scale.rootLayout.getHeight();
		int contentViewTop = scale.scrollHolder.getHeight();
		
		// Without mounted external storage, only a toast is shown and nothing is captured.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(scale, "SD卡无法使用，图片分享受限制!", Toast.LENGTH_SHORT).show();
		} else {
    	
			//set cropping parameters
			ShareHelper.setCropArea(titleHeight, contentViewTop);
	    	ShareHelper.captureScreen(scale);
	    	
	    	//start new activity
			Intent intent = new Intent(scale, Share_ScaleResult.class);
			scale.startActivity(intent);
	
		}//end of else
		
	}//end of method onClick
	
}//end of class
