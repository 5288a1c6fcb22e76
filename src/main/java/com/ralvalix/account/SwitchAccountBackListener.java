package com.ralvalix.account;

import android.view.View;

final class SwitchAccountBackListener
  implements View.OnClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountBackListener(Login_SwitchAccount paramLogin_SwitchAccount)
  {
    this.switchAccount = paramLogin_SwitchAccount;
  }

  public final void onClick(View paramView)
  {
    this.switchAccount.finish();
  }
}
