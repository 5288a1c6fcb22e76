package com.ralvalix.jkezt.health.bloodsugar;

import android.view.MotionEvent;
import android.view.View;

final class BsPagerTouchListener
  implements View.OnTouchListener
{
  final BsMain main;

  BsPagerTouchListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // lastTouchX holds the last touch x. Action 0 (down) records it; action 2 (move) sets direction 0
    // when moving left, and 1 when moving right or not at all.
    float x = event.getX();
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      this.main.lastTouchX = x;
    if (event.getAction() == MotionEvent.ACTION_MOVE)
    {
      if (x - this.main.lastTouchX < 0.0F)
        this.main.scrollDirection = 0;
      else
        this.main.scrollDirection = 1;
      this.main.lastTouchX = x;
    }
    // Returning false leaves the touch for the pager to handle.
    return false;
  }
}
