/*
 * Handles a tap on a picker row: it puts "datatypeReturn" = "7" on the launching intent, sets
 * result code 7 with that intent and finishes, so the caller's onActivityResult receives 7.
 */
package com.brivelio.scale;

import android.os.Bundle;
import android.view.View;

final class DataType7ClickListener implements View.OnClickListener {
    private android.app.Activity activity;

    DataType7ClickListener(android.app.Activity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
      Bundle bundle = new Bundle();
      bundle.putString("datatypeReturn", "7");
      this.activity.setResult(7, this.activity.getIntent().putExtras(bundle));
      this.activity.finish();
    }
}
