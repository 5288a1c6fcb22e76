/*
 * Click listener that only finishes the Warning_Maxpdp screen, without setting a result or saving.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MaxpdpCancelListener implements View.OnClickListener {

   private Warning_Maxpdp activity;

   MaxpdpCancelListener(Warning_Maxpdp activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
