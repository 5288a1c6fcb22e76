/*
 * On a logout tap, passes the screen's stored application context to i.a, then shows a short
 * confirmation toast.
 */
package com.ralvalix.sharewx;

import android.view.View;
import android.widget.Toast;

import com.tencent.weibo.sdk.android.a.b.i;

final class LogoutClickListener implements View.OnClickListener {
	private TencentWeibo weibo ;
	
	LogoutClickListener(TencentWeibo weibo) {
		this.weibo = weibo ;
	}
	
	@Override
	public final void onClick(View v) {
		i.a(weibo.appContext);
		Toast.makeText(weibo, "注销成功", Toast.LENGTH_SHORT).show();
	}
	
}
