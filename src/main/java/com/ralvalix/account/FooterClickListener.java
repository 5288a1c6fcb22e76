/*
 * Empty click handler for MainMenu; attaching it makes a view clickable with no action.
 */
package com.ralvalix.account;

import android.view.View;

/**
 * 尾部监听
 * 
 */

final class FooterClickListener implements View.OnClickListener {
	final MainMenu menu;

	FooterClickListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onClick(View v) {
	}
}
