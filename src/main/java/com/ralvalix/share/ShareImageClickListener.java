/*
 * Image-share button handler. The request type comes from share.syncFlag. With appIconId 1, the
 * title, target URL and image URL come from AppState; otherwise defaultTag, the demo URL and the
 * local fmd.png path are used. The bundle goes to shareWithUserInfoHelper and Share closes.
 */
package com.ralvalix.share;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.app.AppState;

import java.util.ArrayList;

final class ShareImageClickListener implements View.OnClickListener {

	private Share share;

	ShareImageClickListener(Share share) {
		this.share = share;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", share.syncFlag);
		if (this.share.appIconId == 1) {
			bundle.putString("title", AppState.cacheDir);
			bundle.putString("targetUrl", AppState.cacheKey);
			// imageUrl is always a one-element list, for both the AppState entry and the local
			// file.
			ArrayList<String> arrayList = new ArrayList<String>();
			arrayList.add(AppState.adviceSummary);
			bundle.putStringArrayList("imageUrl", arrayList);
		} else {

			bundle.putString("title", share.defaultTag);

			bundle.putString("targetUrl", "http://app.demo-share.example");
			ArrayList<String> arrayList = new ArrayList<String>();
			arrayList.add(this.share.getSdCardPath() + "/fmd.png");
			bundle.putStringArrayList("imageUrl", arrayList);

		}

		this.share.shareWithUserInfoHelper(bundle);
		this.share.finish();
	}
}
