/*
 * Click handler that makes a UaOtherTypeLandscape page return result code 1 with extra "ameal" set
 * to "0" on its launch intent, then finish with the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaLandscapeLunchListener implements View.OnClickListener {
    final UaOtherTypeLandscape page;

    UaLandscapeLunchListener(UaOtherTypeLandscape landscape) {
        page = landscape;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("ameal", "0");
        page.setResult(1, page.getIntent().putExtras(b));
        page.finish();
        ActivityUtils.applyExitAnimation(page);
    }
}
