/*
 * Opens the SDK's PublishActivity when the TencentWeibo screen's publish button is tapped,
 * starting it with that activity as the context.
 */
package com.ralvalix.sharewx;

import android.content.Intent;
import android.view.View;

import com.tencent.weibo.sdk.android.component.PublishActivity;

final class PublishClickListener implements View.OnClickListener {
	private TencentWeibo weibo ;
	
	PublishClickListener(TencentWeibo weibo) {
		this.weibo = weibo ;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(weibo, PublishActivity.class);
		weibo.startActivity(intent);
	}
	
}
