/*
 * Click handler that makes a UaOtherTypeLandscape page return result code 0 with extra "bmeal" set
 * to "0", then finish with the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaLandscapeBreakfastListener implements View.OnClickListener {
    final UaOtherTypeLandscape page;

    UaLandscapeBreakfastListener(UaOtherTypeLandscape landscape) {
        page = landscape;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("bmeal", "0");
        // The result has to be set before finish() for the calling screen to receive it.
        page.setResult(0, page.getIntent().putExtras(b));
        page.finish();
        ActivityUtils.applyExitAnimation(page);
    }
}
