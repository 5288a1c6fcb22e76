/*
 * Opens the Scale_Warning screen from FatScaleDetail when the bound view is clicked.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

import com.ralvalix.hwarning.Scale_Warning;

final class WarningOpenClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    WarningOpenClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.detail, Scale_Warning.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the warning screen rather than stacking a second copy
        // when it is already at the top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.detail.startActivity(intent);
    }
}
