package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;

final class SwitchAccountItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountItemLongClickListener(Login_SwitchAccount paramLogin_SwitchAccount)
  {
    this.switchAccount = paramLogin_SwitchAccount;
  }

  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AppState.accessToken = ((LoginRecord)this.switchAccount.accounts.get(paramInt)).getUserid();
    this.switchAccount.confirmDelete(paramInt);
    return true;
  }
}
