/*
 * When AppState.loadingFlag is 2, the entered reading is uploaded at once. Otherwise an upload is
 * marked as pending on BtBp_Enter and the Login screen opens, reusing the instance if it is
 * already on top.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.account.Login;

final class LoginRedirectListener implements View.OnClickListener {
   private BtBp_Enter enter;

   LoginRedirectListener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      if(2 == AppState.loadingFlag) {
         this.enter.uploadData();
      } else {
         BtBp_Enter.setPendingUpload(this.enter, 1);
         Intent intent = new Intent(this.enter, Login.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         this.enter.startActivity(intent);
      }
   }
}
