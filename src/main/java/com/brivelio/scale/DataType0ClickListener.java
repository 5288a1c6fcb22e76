/*
 * Picker button handler: a tap sets result code 0 with extra "datatypeReturn" = "0" on the
 * activity's own intent, then finishes it. Code 0 equals Activity.RESULT_CANCELED.
 */
package com.brivelio.scale;

import android.os.Bundle;
import android.view.View;

final class DataType0ClickListener
        implements View.OnClickListener {

    DataType0ClickListener(android.app.Activity picker) {
        activity = picker;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("datatypeReturn", "0");
        activity.setResult(0, activity.getIntent().putExtras(bundle));
        activity.finish();
    }

    private android.app.Activity activity;
}
