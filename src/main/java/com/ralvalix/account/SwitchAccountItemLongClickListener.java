/*
 * Asks the switch-account screen to confirm deleting the long-pressed position, and returns true
 * to consume the press so no item click follows.
 */
package com.ralvalix.account;

import android.view.View;
import android.widget.AdapterView;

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
    this.switchAccount.confirmDelete(position);
    return true;
  }
}
