/*
 * Opens or closes MainMenu's sliding menu by toggling it on each click.
 */
package com.ralvalix.account;

import android.view.View;

/**
 * 展开菜单监听
 * 
 */
final class MenuClickListener implements View.OnClickListener {
	final MainMenu menu;

	MenuClickListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onClick(View v) {
		menu.menu.toggle();
	}
}
