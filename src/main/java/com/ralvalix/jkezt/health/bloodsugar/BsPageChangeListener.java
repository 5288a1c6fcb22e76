/*
 * Works out which way the pager moved by comparing each newly selected page with centerPage.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.support.v4.view.ViewPager;

final class BsPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final BsMain main;

  BsPageChangeListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
    StringBuilder logLine = new StringBuilder("onPageScrollStateChanged:").append(state);
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    StringBuilder logLine = new StringBuilder("onPageScrolled:").append(position);
  }

  @Override
  public final void onPageSelected(int position)
  {
    StringBuilder logLine = new StringBuilder("onPageSelected:").append(position);
    // Example: with centerPage 5, position 6 gives direction 0, while position 5 or 4 gives 1, so
    // an equal position counts as direction 1. centerPage then takes the new position for the next
    // comparison.
    if (position > this.main.centerPage)
      this.main.scrollDirection = 0;
    else
      this.main.scrollDirection = 1;
    this.main.centerPage = position;
  }
}
