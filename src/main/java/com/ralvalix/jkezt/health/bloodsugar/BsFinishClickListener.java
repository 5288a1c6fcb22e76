/*
 * Closes the hosting blood sugar screen on click: finish is called first, then the exit animation
 * is applied to that same activity.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsFinishClickListener
  implements View.OnClickListener
{
  final BsMain main;

  BsFinishClickListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onClick(View view)
  {
    this.main.finish();
    ActivityUtils.applyExitAnimation(this.main);
  }
}
