/*
 * Pages the views held in the Viewpager's pageViews list. Each view is added to the ViewPager when
 * shown and returned as its own key, so isViewFromObject compares by identity.
 */
package com.ralvalix.account;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ViewpagerAdapter extends PagerAdapter
{
  private Viewpager viewpager;

  ViewpagerAdapter(Viewpager viewpager)
  {
    this.viewpager = viewpager;
  }

  @Override
  public final int getCount()
  {
    return this.viewpager.pageViews.size();
  }

  @Override
  public final Object instantiateItem(View view, int position)
  {
    ((ViewPager)view).addView((View)this.viewpager.pageViews.get(position));
    return this.viewpager.pageViews.get(position);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  @Override
  public final void destroyItem(View view, int position, Object object)
  {
    removePage(view, position);
  }

  /**
   * Removes the view at the position from the container; destroyItem delegates here.
   */
  public final void removePage(View view, int position)
  {
    ((ViewPager)view).removeView((View)this.viewpager.pageViews.get(position));
  }
}
