package com.ralvalix.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.db.LoginRecord;

final class LoginItemClickListener
  implements AdapterView.OnItemClickListener
{
  private Login login;

  LoginItemClickListener(Login paramLogin)
  {
    this.login = paramLogin;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    String str1 = ((LoginRecord)this.login.accounts.get(paramInt)).getUsername();
    String str2 = ((LoginRecord)this.login.accounts.get(paramInt)).getPassword();
    String str3 = ((LoginRecord)this.login.accounts.get(paramInt)).getName();
    Intent localIntent = new Intent(this.login, Choice_Login.class);
    localIntent.putExtra("jumpFlag", "1");
    localIntent.putExtra("username", str1);
    localIntent.putExtra("password", str2);
    localIntent.putExtra("name", str3);
    this.login.startActivityForResult(localIntent, 0);
    Login.afterAccountSelected(this.login);
  }
}
