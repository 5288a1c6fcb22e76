/*
 * On a login tap, reads APP_KEY and APP_KEY_SEC from the properties returned by i.a() and passes
 * them with a LoginAuthListener to a_2.a, then makes a second a_2.a call.
 */
package com.ralvalix.sharewx;

import android.content.Context;
import android.view.View;

import com.tencent.weibo.sdk.android.a.b.i;
import com.tencent.weibo.sdk.android.component.a.a_2;

final class LoginClickListener implements View.OnClickListener {
	private TencentWeibo weibo ;
	
	LoginClickListener(TencentWeibo weibo) {
		this.weibo = weibo ;
	}
	
	@Override
	public final void onClick(View v) {
		// Long.valueOf throws NumberFormatException if APP_KEY is missing or not numeric, and then
		// neither a_2.a call runs.
		long appKey = Long.valueOf(i.a().getProperty("APP_KEY"));
		String appKeySecret = i.a().getProperty("APP_KEY_SEC");
		Context appContext = weibo.getApplicationContext() ;
		a_2.a(weibo, appKey, appKeySecret, new LoginAuthListener(
				weibo, appContext));
		a_2.a(weibo, "");
	}

}
