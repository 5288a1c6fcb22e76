/*
 * Picker button handler: a tap sets result code 3 and extra "datatypeReturn" = "3" on the
 * activity's own intent, then finishes it, so the extra always matches the code.
 */
package com.brivelio.scale;

import android.os.Bundle;
import android.view.View;

final class DataType3ClickListener
        implements View.OnClickListener {

    DataType3ClickListener(android.app.Activity picker) {
        activity = picker;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("datatypeReturn", "3");
        activity.setResult(3, activity.getIntent().putExtras(bundle));
        activity.finish();
    }

    private android.app.Activity activity;
}
