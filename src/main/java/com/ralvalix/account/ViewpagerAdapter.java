package com.ralvalix.account;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ViewpagerAdapter extends PagerAdapter
{
  private Viewpager viewpager;

  ViewpagerAdapter(Viewpager paramViewpager)
  {
    this.viewpager = paramViewpager;
  }

  @Override
  public final int getCount()
  {
    return this.viewpager.pageViews.size();
  }

  @Override
  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.viewpager.pageViews.get(paramInt));
    return this.viewpager.pageViews.get(paramInt);
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  @Override
  public final void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    b(paramView, paramInt);
  }

  public final void b(View paramView, int paramInt)
  {
    ((ViewPager)paramView).removeView((View)this.viewpager.pageViews.get(paramInt));
  }
}
