/*
 * Click handler that ignores every click. It keeps the screen reference but never uses it.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.view.View;

final class NoOpClickListener implements android.view.View.OnClickListener {
    final SPO2HMain activity;

    NoOpClickListener(SPO2HMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
