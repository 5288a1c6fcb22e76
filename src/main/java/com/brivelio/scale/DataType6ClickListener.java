/*
 * Handles a tap on a picker row: it puts "datatypeReturn" = "6" on the launching intent, sets
 * result code 6 with that intent and finishes, so the caller's onActivityResult receives 6.
 */
package com.brivelio.scale;

import android.os.Bundle;
import android.view.View;

final class DataType6ClickListener implements View.OnClickListener {
    private android.app.Activity activity;

    DataType6ClickListener(android.app.Activity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
      Bundle bundle = new Bundle();
      bundle.putString("datatypeReturn", "6");
      this.activity.setResult(6, this.activity.getIntent().putExtras(bundle));
      this.activity.finish();
    }
}
