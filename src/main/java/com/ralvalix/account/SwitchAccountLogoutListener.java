/*
 * Logs out from the switch-account screen. It resets the login tables, marks login row 1 with
 * symbol "1" and clears the signed-in state in AppState and in session record 1. It then closes
 * the database and returns to Login.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.SessionRecord;

final class SwitchAccountLogoutListener
  implements View.OnClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountLogoutListener(Login_SwitchAccount switchAccount)
  {
    this.switchAccount = switchAccount;
  }

  public final void onClick(View view)
  {
    LoginDao loginDao = new LoginDao();
    LoginDao.resetTables();
    LoginInfo loginInfo = LoginDao.findLogin(Integer.valueOf(1));
    // Row 1 is updated if present and inserted otherwise, so it exists afterwards either way.
    if (loginInfo != null)
    {
      loginInfo.setLoginId(Integer.valueOf(1));
      loginInfo.setSymbol("1");
      LoginDao.updateLogin(loginInfo);
    }
    else
    {
      LoginInfo newLoginInfo = new LoginInfo();
      newLoginInfo.setLoginId(Integer.valueOf(1));
      newLoginInfo.setSymbol("1");
      LoginDao.insertLogin(newLoginInfo);
    }
    AppState.accessToken = null;
    AppState.pairingState = 0;
    AppState.loadingFlag = 1;
    RecordStore recordStore = new RecordStore();
    // Session record 1 is expected to exist; its enterScale is set to 0 together with
    // AppState.loginState.
    SessionRecord sessionRecord = RecordStore.findById(Integer.valueOf(1));
    sessionRecord.setEnterScale(Integer.valueOf(0));
    AppState.loginState = 0;
    RecordStore.update(sessionRecord);
    if (ScaleApplication.manager != null)
      DatabaseManager.closeDatabase();
    // Finishing this screen after starting Login keeps it off the back stack.
    Intent intent = new Intent(this.switchAccount, Login.class);
    this.switchAccount.startActivity(intent);
    this.switchAccount.finish();
  }
}
