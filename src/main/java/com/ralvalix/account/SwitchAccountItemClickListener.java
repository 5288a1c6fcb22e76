package com.ralvalix.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;

final class SwitchAccountItemClickListener
  implements AdapterView.OnItemClickListener
{
  private Login_SwitchAccount switchAccount;

  SwitchAccountItemClickListener(Login_SwitchAccount paramLogin_SwitchAccount)
  {
    this.switchAccount = paramLogin_SwitchAccount;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Selecting the account that is already active does nothing
    if (!((LoginRecord)this.switchAccount.accounts.get(paramInt)).getUserid().equals(AppState.accessToken))
    {
      String str1 = ((LoginRecord)this.switchAccount.accounts.get(paramInt)).getUsername();
      String str2 = ((LoginRecord)this.switchAccount.accounts.get(paramInt)).getPassword();
      String str3 = ((LoginRecord)this.switchAccount.accounts.get(paramInt)).getName();
      Intent localIntent = new Intent(this.switchAccount, Choice_Login.class);
      localIntent.putExtra("jumpFlag", "2");
      localIntent.putExtra("username", str1);
      localIntent.putExtra("password", str2);
      localIntent.putExtra("name", str3);
      this.switchAccount.startActivityForResult(localIntent, 0);
    }
  }
}
