package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;

final class LoginItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  private Login login;

  LoginItemLongClickListener(Login paramLogin)
  {
    this.login = paramLogin;
  }

  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AppState.accessToken = ((LoginRecord)this.login.accounts.get(paramInt)).getAccessToken();
    this.login.confirmDelete(paramInt);
    return true;
  }
}
