/*
 * Closes the switch-account screen and returns to the screen beneath it without changing any
 * account state.
 */
package com.ralvalix.account;

import android.view.View;

final class SwitchAccountBackListener
  implements View.OnClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountBackListener(Login_SwitchAccount switchAccount)
  {
    this.switchAccount = switchAccount;
  }

  public final void onClick(View view)
  {
    this.switchAccount.finish();
  }
}
