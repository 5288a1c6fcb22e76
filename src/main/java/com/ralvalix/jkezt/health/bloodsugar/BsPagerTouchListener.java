package com.ralvalix.jkezt.health.bloodsugar;

import android.view.MotionEvent;
import android.view.View;

final class BsPagerTouchListener
  implements View.OnTouchListener
{
  final BsMain main;

  BsPagerTouchListener(BsMain paramBsMain)
  {
    this.main = paramBsMain;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // density holds the last touch x. Action 0 (down) records it; action 2 (move) sets direction 0
    // when moving left, and 1 when moving right or not at all.
    float f = paramMotionEvent.getX();
    if (paramMotionEvent.getAction() == 0)
      this.main.lastTouchY = f;
    if (paramMotionEvent.getAction() == 2)
    {
      if (f - this.main.lastTouchY < 0.0F)
        this.main.scrollDirection = 0;
      else
        this.main.scrollDirection = 1;
      this.main.lastTouchY = f;
    }
    // Returning false leaves the touch for the pager to handle.
    return false;
  }
}
