/*
 * Closes the detail screen by calling finish on the FatScaleDetail activity when the bound view is
 * clicked.
 */
package com.brivelio.scale;

import android.view.View;

final class FatScaleDetailCloseClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    FatScaleDetailCloseClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        this.detail.finish();
    }
}
