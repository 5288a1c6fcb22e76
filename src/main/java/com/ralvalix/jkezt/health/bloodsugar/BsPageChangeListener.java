package com.ralvalix.jkezt.health.bloodsugar;

import android.support.v4.view.ViewPager;

final class BsPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final BsMain main;

  BsPageChangeListener(BsMain paramBsMain)
  {
    this.main = paramBsMain;
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
    StringBuilder localStringBuilder = new StringBuilder("onPageScrollStateChanged:").append(paramInt);
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    StringBuilder localStringBuilder = new StringBuilder("onPageScrolled:").append(paramInt1);
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    StringBuilder localStringBuilder = new StringBuilder("onPageSelected:").append(paramInt);
    // A higher page index sets direction 0. A lower or equal index sets 1. centerPage then stores
    // the page for the next comparison.
    if (paramInt > this.main.centerPage)
      this.main.scrollDirection = 0;
    else
      this.main.scrollDirection = 1;
    this.main.centerPage = paramInt;
  }
}
