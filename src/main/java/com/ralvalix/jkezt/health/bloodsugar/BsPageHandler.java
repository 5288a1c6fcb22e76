package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Handler;
import android.os.Message;

/**
 * msg.what carries the target page index, and the page switch is animated.
 */
final class BsPageHandler extends Handler
{
  final BsMain main;

  BsPageHandler(BsMain paramBsMain)
  {
    this.main = paramBsMain;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    this.main.viewPager.setCurrentItem(paramMessage.what, true);
    super.handleMessage(paramMessage);
  }
}
