/*
 * Click listener that only finishes the Warning_Maxpcp screen, without setting a result or saving.
 */
package com.ralvalix.hwarning;

import android.view.View;

final class MaxpcpCancelListener implements View.OnClickListener {

   private Warning_Maxpcp activity;

   MaxpcpCancelListener(Warning_Maxpcp activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
