/*
 * Opens the edit screen's plan picker popup, anchored on the clicked view, offering that screen's
 * planNames list.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class EditPickerClickListener
  implements View.OnClickListener
{
  private User_BsPlan_Edit edit;

  EditPickerClickListener(User_BsPlan_Edit edit)
  {
    this.edit = edit;
  }

  public final void onClick(View view)
  {
    this.edit.planPicker.showPopup(this.edit, view, this.edit.planNames);
  }
}
