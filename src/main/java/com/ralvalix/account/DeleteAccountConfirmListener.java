package com.ralvalix.account;

import android.content.DialogInterface;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.LoginRecord;
import com.ralvalix.db.LoginRecordDao;
import com.ralvalix.db.ScaleApplication;

final class DeleteAccountConfirmListener
  implements DialogInterface.OnClickListener
{
  private final int position;
  private Login_SwitchAccount switchAccount;

  DeleteAccountConfirmListener(Login_SwitchAccount paramLogin_SwitchAccount, int paramInt)
  {
    this.switchAccount = paramLogin_SwitchAccount;
    this.position = paramInt;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (AppState.refreshToken.equals(((LoginRecord)this.switchAccount.accounts.get(this.position)).getUsername()))
      AppState.refreshToken = "";
    this.switchAccount.accountList.remove(this.position);
    this.switchAccount.accounts.remove(this.position);
    this.switchAccount.listAdapter.notifyDataSetChanged();
    LoginRecordDao localLoginRecordDao = this.switchAccount.accountDao;
    LoginRecordDao.deleteLoginRecord(AppState.accessToken);
    if (ScaleApplication.manager != null)
    {
      DatabaseManager localDatabaseManager = ScaleApplication.manager;
      DatabaseManager.closeDatabase();
    }
  }
}
