/*
 * Picker button handler: a tap sets result code 1, which equals Activity.RESULT_FIRST_USER, with
 * extra "datatypeReturn" = "1" on the activity's own intent, then finishes it.
 */
package com.brivelio.scale;

import android.os.Bundle;
import android.view.View;

final class DataType1ClickListener
        implements View.OnClickListener {

    DataType1ClickListener(android.app.Activity picker) {
        activity = picker;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("datatypeReturn", "1");
        activity.setResult(1, activity.getIntent().putExtras(bundle));
        activity.finish();
    }

    private android.app.Activity activity;
}
