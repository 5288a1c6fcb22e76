/*
 * Ignores the click entirely and does not keep the switch-account screen it is given.
 */
package com.ralvalix.account;

import android.content.DialogInterface;

final class DeleteAccountCancelListener
  implements DialogInterface.OnClickListener
{
  DeleteAccountCancelListener(Login_SwitchAccount switchAccount)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
