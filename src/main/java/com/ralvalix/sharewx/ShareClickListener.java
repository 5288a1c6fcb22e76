/*
 * On any click, opens the Share activity from the TencentWeibo screen it holds, whatever view was
 * tapped.
 */
package com.ralvalix.sharewx;

import android.content.Intent;
import android.view.View;

import com.ralvalix.share.Share;

/**
 * 分享（由调用者写出）：打开分享页
 */
final class ShareClickListener implements View.OnClickListener {
	private TencentWeibo weibo;

	ShareClickListener(TencentWeibo weibo) {
		this.weibo = weibo;
	}

	@Override
	public final void onClick(View v) {
		weibo.startActivity(new Intent(weibo, Share.class));
	}
}
