/*
 * Click handler on BsMain that sends the user to Login when the shared user profile has no
 * password, and to BsInput otherwise, then plays the enter transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * Opens BsInput with mode 1 for a logged-in user, and Login otherwise.
 */
final class BsOpenInputClickListener
  implements View.OnClickListener
{
  final BsMain main;

  BsOpenInputClickListener(BsMain main)
  {
    this.main = main;
  }

  @Override
  public final void onClick(View view)
  {
    // A null password in the global profile is the only logged-in test here; any non-null value
    // opens BsInput.
    if (GlobalConfig.userProfile.getPassword() == null)
      ActivityNavigator.startActivity(this.main, Login.class);
    else
      BsInput.start(this.main, 1);
    // Runs after either branch, so both screens open with the same transition.
    ActivityUtils.applyEnterAnimation(this.main);
  }
}
