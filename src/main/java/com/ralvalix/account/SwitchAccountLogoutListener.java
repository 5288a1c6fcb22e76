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

  SwitchAccountLogoutListener(Login_SwitchAccount paramLogin_SwitchAccount)
  {
    this.switchAccount = paramLogin_SwitchAccount;
  }

  public final void onClick(View paramView)
  {
    LoginDao localLoginDao = new LoginDao();
    LoginDao.resetTables();
    LoginInfo localLoginInfo1 = LoginDao.findLogin(Integer.valueOf(1));
    if (localLoginInfo1 != null)
    {
      localLoginInfo1.setLoginId(Integer.valueOf(1));
      localLoginInfo1.setSymbol("1");
      LoginDao.updateLogin(localLoginInfo1);
    }
    else
    {
      LoginInfo localLoginInfo2 = new LoginInfo();
      localLoginInfo2.setLoginId(Integer.valueOf(1));
      localLoginInfo2.setSymbol("1");
      LoginDao.insertLogin(localLoginInfo2);
    }
    AppState.accessToken = null;
    AppState.pairingState = 0;
    AppState.loadingFlag = 1;
    RecordStore localRecordStore1 = new RecordStore();
    SessionRecord localSessionRecord = RecordStore.findById(Integer.valueOf(1));
    localSessionRecord.setEnterScale(Integer.valueOf(0));
    AppState.loginState = 0;
    RecordStore.update(localSessionRecord);
    if (ScaleApplication.manager != null)
    {
      DatabaseManager localDatabaseManager = ScaleApplication.manager;
      DatabaseManager.closeDatabase();
    }
    Intent localIntent = new Intent(this.switchAccount, Login.class);
    this.switchAccount.startActivity(localIntent);
    this.switchAccount.finish();
  }
}
