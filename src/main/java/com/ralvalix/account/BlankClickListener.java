/*
 * Click listener for MainMenu that does nothing, so a click on its view has no effect.
 */
package com.ralvalix.account;

import android.view.View;

/**
 * 空白监听
 * 
 */
final class BlankClickListener implements View.OnClickListener {
	final MainMenu menu;

	BlankClickListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onClick(View v) {
		// DO NOTHING.
	}
}
