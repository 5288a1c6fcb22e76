/*
 * Remembers where each press starts and, on release while the last page is showing, calls
 * ViewPagerShow.finishGuide when the finger ended left of that start.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.view.MotionEvent;
import android.view.View;

/**
 * 在最后一页继续向左滑动时关闭引导页
 */
final class GuideTouchListener implements View.OnTouchListener
{
    final ViewPagerShow show;
    private float downX;

    GuideTouchListener(ViewPagerShow viewpagershow)
    {
        show = viewpagershow;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = event.getX();
        }
        // Any leftward move counts: down at x=300 and up at x=299 gives 1 > 0.
        if (event.getAction() == MotionEvent.ACTION_UP && show.pageIndex == show.pageViews.size() - 1
                && downX - event.getX() > 0)
        {
            ViewPagerShow.finishGuide(show);
        }
        // 返回false，滑动仍交给ViewPager处理
        return false;
    }
}
