/*
 * Serves the Views in ViewPagerShow.pageViews to a ViewPager, one per page, so the page count
 * always follows that list's size. Pages are attached when the pager instantiates them and
 * detached when it destroys them.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter
{
    final ViewPagerShow show;

    GuidePagerAdapter(ViewPagerShow viewpagershow)
    {
        show = viewpagershow;
    }

    @Override
    public final int getCount()
    {
        return show.pageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // The page key returned by instantiateItem is the View itself, so identity comparison is
        // enough to match them.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View page = (View) show.pageViews.get(position);
        // A View can have only one parent, so the page must have been removed by destroyItem
        // before it is added again, or addView throws.
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
