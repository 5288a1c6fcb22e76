/*
 * Opens the warning settings screen for a user with a stored password, or the Login screen when
 * the password is null. The enter animation is applied after starting either activity.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsWarningClickListener
  implements View.OnClickListener
{
  final BsMain main;

  BsWarningClickListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onClick(View view)
  {
    Class target;
    if (GlobalConfig.userProfile.getPassword() == null)
      target = Login.class;
    else
      target = BsWarningSetView.class;
    ActivityNavigator.startActivity(this.main, target);
    ActivityUtils.applyEnterAnimation(this.main);
  }
}
