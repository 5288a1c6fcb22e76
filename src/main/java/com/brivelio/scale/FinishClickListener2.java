package com.brivelio.scale;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    private FatScaleDetail detail;

    FinishClickListener2(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // Closes the detail screen. Nothing is saved here first.
        this.detail.finish();
    }
}
