package com.ralvalix.account;

import android.view.View;

import com.ralvalix.app2.AppContext;

final class SwitchAccountExitListener
  implements View.OnClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountExitListener(Login_SwitchAccount paramLogin_SwitchAccount)
  {
    this.switchAccount = paramLogin_SwitchAccount;
  }

  public final void onClick(View paramView)
  {
    this.switchAccount.finish();
    MainMenu.stopServices();
    MainMenu.instance.finish();
    AppContext.getInstance().exit();
  }
}
