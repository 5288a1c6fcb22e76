/*
 * With no stored password, the user is sent to the Login screen. Otherwise BsTread is started on
 * main.records from page 0. The enter animation is applied in both cases.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsLoginOrListClickListener
  implements View.OnClickListener
{
  final BsMain main;

  BsLoginOrListClickListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onClick(View view)
  {
    if (GlobalConfig.userProfile.getPassword() == null)
      ActivityNavigator.startActivity(this.main, Login.class);
    else
      BsTread.start(this.main, this.main.records, 0);
    ActivityUtils.applyEnterAnimation(this.main);
  }
}
