/*
 * Applies a confirmed time type change to BsMain's current record and sets the result to OK. The
 * new type is set locally first. syncRecord is called only for a user with a password and an
 * available network; otherwise a toast asks the user to connect, and the local change stays in
 * place.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.NetworkUtils;

final class BsPositionConfirmCallback
  implements BsTimeTypeCallback
{
  final BsMain main;
  final int timeType;

  BsPositionConfirmCallback(BsMain main, int timeType)
  {
    this.main = main;
    this.timeType = timeType;
  }

  @Override
  public final void onTimeTypeChanged()
  {
    this.main.setResult(Activity.RESULT_OK);
    this.main.mealType = this.timeType;
    this.main.currentData.setTimeType(this.main.mealType);
    if ((GlobalConfig.userProfile.getPassword() != null) && (NetworkUtils.isNetworkAvailable(this.main)))
    {
      BsMain.syncRecord(this.main, this.main.currentData);
      return;
    }
    Toast.makeText(this.main, "请先连接网络", Toast.LENGTH_SHORT).show();
  }
}
