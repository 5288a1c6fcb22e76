/*
 * Opens Choice_Login for the tapped saved account with its username, password and name and
 * jumpFlag "1", then lets Login react through afterAccountSelected.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.db.LoginRecord;

final class LoginItemClickListener
  implements AdapterView.OnItemClickListener
{
  private Login login;

  LoginItemClickListener(Login login)
  {
    this.login = login;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    String username = ((LoginRecord)this.login.accounts.get(position)).getUsername();
    String password = ((LoginRecord)this.login.accounts.get(position)).getPassword();
    String name = ((LoginRecord)this.login.accounts.get(position)).getName();
    Intent intent = new Intent(this.login, Choice_Login.class);
    intent.putExtra("jumpFlag", "1");
    intent.putExtra("username", username);
    intent.putExtra("password", password);
    intent.putExtra("name", name);
    // Request code 0 sends the result back to Login's onActivityResult; the switch-account screen
    // sends the same extras with jumpFlag "2".
    this.login.startActivityForResult(intent, 0);
    Login.afterAccountSelected(this.login);
  }
}
