/*
 * On publish, packs the zone screen's reqType, the current title, a fixed target URL and a
 * one-item image list into a Bundle, then hands it to a ZoneShareTask on a new thread.
 */
package com.ralvalix.shareqq;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class ZoneClickListener implements View.OnClickListener {
	private Share_QQZone zone ;
	
	ZoneClickListener(Share_QQZone zone) {
		this.zone = zone ;
	}
	
	@Override
	public final void onClick(View v) {
		final Bundle params = new Bundle();
		params.putInt("req_type", zone.reqType);
		// The title is read at click time, so edits made before the tap are included; an empty
		// field sends an empty string.
		params.putString("title", zone.titleInput.getText().toString());
		params.putString("targetUrl", "http://share.example/index.php/page-14-532.html?tmp=123456");
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add("/storage/sdcard0/fmd.png") ;
		
		params.putStringArrayList("imageUrl", imageUrls);
		// the share call runs off the UI thread
		new Thread(new ZoneShareTask(zone, zone, params)).start() ;
	}
}
