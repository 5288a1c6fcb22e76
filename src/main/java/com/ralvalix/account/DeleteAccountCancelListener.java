package com.ralvalix.account;

import android.content.DialogInterface;

final class DeleteAccountCancelListener
  implements DialogInterface.OnClickListener
{
  DeleteAccountCancelListener(Login_SwitchAccount paramLogin_SwitchAccount)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
