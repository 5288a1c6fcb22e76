/*
 * Click handler that makes a UaOtherTypeLandscape page return result code 3 with extra
 * "earlymorning" set to "0" on its launch intent, then finish with the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaLandscapeEarlyMorningListener implements View.OnClickListener {
    final UaOtherTypeLandscape page;

    UaLandscapeEarlyMorningListener(UaOtherTypeLandscape landscape) {
        page = landscape;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("earlymorning", "0");
        page.setResult(3, page.getIntent().putExtras(b));
        page.finish();
        ActivityUtils.applyExitAnimation(page);
    }
}
