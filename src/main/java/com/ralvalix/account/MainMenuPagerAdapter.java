/*
 * Pager that wraps around the main menu's pages array: positions map onto pages by remainder, and
 * pages are never removed.
 */
package com.ralvalix.account;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class MainMenuPagerAdapter extends PagerAdapter{
	private MainMenu menu;

	public MainMenuPagerAdapter(MainMenu mainMenu){
		menu=mainMenu;
	}

	@Override
	public final int getCount(){ 
		// MAX_VALUE lets the user swipe almost without end; with 3 pages, for example, position 7
		// gives 7 % 3 = 1 and shows pages[1].
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object instantiateItem(View view,int pos){ 
		// A page still attached from an earlier position makes addView throw; the exception is
		// ignored and that same view is returned.
		try {
			((ViewPager)view).addView(menu.pages[pos % menu.pages.length],0);
		} catch (Exception e) {
 
		}
		return menu.pages[pos % menu.pages.length];
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
 
		// instantiateItem returns the page view itself, so an identity check is the match.
		return view == object;
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {
	 
	}

	public final void b(View view, int position) {
	 
	}
}
