/*
 * On a long press it stores the tapped record's access token in AppState.accessToken, then asks
 * Login to confirm deleting that position.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;

final class LoginItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  private Login login;

  LoginItemLongClickListener(Login login)
  {
    this.login = login;
  }

  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    AppState.accessToken = ((LoginRecord)this.login.accounts.get(position)).getAccessToken();
    this.login.confirmDelete(position);
    // Returning true consumes the press so no item click follows.
    return true;
  }
}
