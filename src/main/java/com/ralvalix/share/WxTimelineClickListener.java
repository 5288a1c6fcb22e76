/*
 * Works the same as the session listener but sets wx to 2, so WXEntryActivity receives the same
 * text built from defaultTag with a different flag.
 */
package com.ralvalix.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.wxapi.WXEntryActivity;

final class WxTimelineClickListener implements View.OnClickListener {

	private Share share;

	WxTimelineClickListener(Share baseMainActivity) {
		this.share = baseMainActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.share, WXEntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("textStr",
				new StringBuilder(String.valueOf(this.share.defaultTag))
						.append("微信分享测试").toString());
		bundle.putInt("wx", 2);
		intent.putExtras(bundle);
		this.share.startActivity(intent);
		// finish() runs right after startActivity, so Share closes while the entry activity opens.
		this.share.finish();
	}
}
