/*
 * Empty click handler for MainMenu; attaching it makes a view clickable with no action.
 */
package com.ralvalix.account;

import android.view.View;

/**
 * 头部监听
 * 
 */
final class HeaderClickListener implements View.OnClickListener {
	final MainMenu menu;

	HeaderClickListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onClick(View v) {
	}
}
