/*
 * Opens the Weibo SDK's GeneralInterfaceActivity when the TencentWeibo screen's general button is
 * tapped, using that activity as the Intent's context.
 */
package com.ralvalix.sharewx;

import android.content.Intent;
import android.view.View;

import com.tencent.weibo.sdk.android.component.GeneralInterfaceActivity;

final class GeneralClickListener implements View.OnClickListener {
	private TencentWeibo weibo ;
	
	GeneralClickListener(TencentWeibo weibo) {
		this.weibo = weibo ;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(weibo, GeneralInterfaceActivity.class);
		weibo.startActivity(intent);
	}
}
