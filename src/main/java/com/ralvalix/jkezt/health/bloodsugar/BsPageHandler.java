/*
 * Moves BsMain's view pager, with smooth scrolling, to the page number carried in each message's
 * what field.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Handler;
import android.os.Message;

final class BsPageHandler extends Handler
{
  final BsMain main;

  BsPageHandler(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.main.viewPager.setCurrentItem(msg.what, true);
    super.handleMessage(msg);
  }
}
