/*
 * Opens Choice_Login to sign into another saved account, passing the tapped record's username,
 * password and name with jumpFlag "2".
 */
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

  SwitchAccountItemClickListener(Login_SwitchAccount switchAccount)
  {
    this.switchAccount = switchAccount;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Selecting the account that is already active does nothing
    if (!((LoginRecord)this.switchAccount.accounts.get(position)).getUserid().equals(AppState.accessToken))
    {
      String username = ((LoginRecord)this.switchAccount.accounts.get(position)).getUsername();
      String password = ((LoginRecord)this.switchAccount.accounts.get(position)).getPassword();
      String name = ((LoginRecord)this.switchAccount.accounts.get(position)).getName();
      Intent intent = new Intent(this.switchAccount, Choice_Login.class);
      // Login sends the same extras with jumpFlag "1", so this value is the only difference
      // between the two callers.
      intent.putExtra("jumpFlag", "2");
      intent.putExtra("username", username);
      intent.putExtra("password", password);
      intent.putExtra("name", name);
      // Request code 0 returns the result to this screen's onActivityResult.
      this.switchAccount.startActivityForResult(intent, 0);
    }
  }
}
