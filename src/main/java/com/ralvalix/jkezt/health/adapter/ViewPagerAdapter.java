/*
 * Supplies a ViewPager with a fixed array of page views repeated without end, mapping each adapter
 * position to a view as position modulo the array length. Two integer flags, set together through
 * setFlags, decide whether the next page adds notify the instantiate listener and when the remove
 * flag is cleared. Each page object is the view itself, which is why isViewFromObject compares
 * identity.
 */
package com.ralvalix.jkezt.health.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Both flags act only when equal to 1; removeFlag stays set through instantiateItem and is
     * cleared by the next destroyItem that runs while addFlag is not 1.
     */
    private int removeFlag = 0;
    private int addFlag = 0;

    /** 自定义接口，监听i index位置的View是否显示出来了 */
    private ItemSelectListener instantiateListener;

    private View[] pageViews;

    /**
     * The array is kept by reference and must be non-empty, since a zero length makes every modulo
     * below throw ArithmeticException.
     */
    public ViewPagerAdapter(View[] images) {
        this.pageViews = images;
    }

    public int getRemoveFlag() {
        return removeFlag;
    }

    public void setFlags(int removeFlag, int addFlag) {
        this.removeFlag = removeFlag;
        this.addFlag = addFlag;
    }


    public void setInstantiateListener(ItemSelectListener listener) {
        this.instantiateListener = listener;
    }

    public int getAddFlag() {
        return addFlag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With three views, position 7 gives index 1; all three branches below remove that same
        // view and differ only in whether removeFlag is reset.
        int index = position % pageViews.length;
        if (addFlag == 1) {
            ((ViewPager) container).removeView(pageViews[index]);
            return;
        } else if (removeFlag == 1) {
            ((ViewPager) container).removeView(pageViews[index]);
            removeFlag = 0;
            return;
        }
        ((ViewPager) container).removeView(pageViews[index]);
    }

    // Effectively endless so the pages can loop
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % pageViews.length;
        View view = pageViews[index];

        // addFlag works only once: the first instantiate after it is set clears it and adds the
        // view without notifying the listener.
        if (this.addFlag == 1) {
            this.addFlag = 0;
            container.addView(view, 0);
            return view;
        }

        if (this.removeFlag == 1) {
            container.addView(view, 0);
            return view;
        }

        // The listener is told only of normal adds, and it receives the raw position rather than
        // the wrapped index.
        if (instantiateListener != null) {
            instantiateListener.onItemInstantiated(position, view);
        }
        container.addView(pageViews[index], 0);
        return view;
    }
}
