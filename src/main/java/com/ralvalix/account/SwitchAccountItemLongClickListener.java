package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;

final class SwitchAccountItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountItemLongClickListener(Login_SwitchAccount switchAccount)
  {
    this.switchAccount = switchAccount;
  }

  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    AppState.accessToken = ((LoginRecord)this.switchAccount.accounts.get(position)).getUserid();
    this.switchAccount.confirmDelete(position);
    return true;
  }
}
