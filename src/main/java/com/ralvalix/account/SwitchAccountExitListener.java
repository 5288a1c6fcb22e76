/*
 * Quits the whole app from the switch-account screen. It closes that screen, stops the background
 * service, finishes the main menu through its static instance and exits AppContext.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app2.AppContext;
import com.ralvalix.jkezt.server.BackgroundService;

final class SwitchAccountExitListener
  implements View.OnClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountExitListener(Login_SwitchAccount switchAccount)
  {
    this.switchAccount = switchAccount;
  }

  public final void onClick(View view)
  {
    this.switchAccount.finish();
    // 停下主菜单启动的后台服务
    this.switchAccount.stopService(new Intent(this.switchAccount, BackgroundService.class));
    MainMenu.instance.finish();
    AppContext.getInstance().exit();
  }
}
