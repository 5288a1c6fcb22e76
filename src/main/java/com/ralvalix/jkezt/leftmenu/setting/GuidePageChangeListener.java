/*
 * Keeps ViewPagerShow in step with the pager. Each time a page is selected, it stores the index in
 * pageIndex and then calls highlightIndicator with the same index. Scroll and scroll-state events
 * do nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final ViewPagerShow show;

    GuidePageChangeListener(ViewPagerShow viewpagershow)
    {
        show = viewpagershow;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        // pageIndex is stored before the highlight call, so highlightIndicator sees the new index
        // if it reads the field.
        show.pageIndex = position;
        ViewPagerShow.highlightIndicator(show, position);
    }
}
