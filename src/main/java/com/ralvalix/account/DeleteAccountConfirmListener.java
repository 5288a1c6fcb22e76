/*
 * Deletes the saved account at one list position. It clears AppState.refreshToken if it matches
 * that account's username, drops the entry from both screen lists and refreshes the adapter. It
 * then deletes the stored login record by user id and closes the database.
 */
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

  DeleteAccountConfirmListener(Login_SwitchAccount switchAccount, int position)
  {
    this.switchAccount = switchAccount;
    this.position = position;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    if (AppState.refreshToken.equals(((LoginRecord)this.switchAccount.accounts.get(this.position)).getUsername()))
      AppState.refreshToken = "";
    // Both lists lose the same index, so they must stay parallel; the check above reads the record
    // before it is removed.
    this.switchAccount.accountList.remove(this.position);
    LoginRecord removed = (LoginRecord)this.switchAccount.accounts.remove(this.position);
    this.switchAccount.listAdapter.notifyDataSetChanged();
    LoginRecordDao.deleteLoginRecord(removed.getUserid());
    if (ScaleApplication.manager != null)
      DatabaseManager.closeDatabase();
  }
}
