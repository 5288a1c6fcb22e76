/*
 * Click handler that makes a UaOtherType page return result code 3 with extra "earlymorning" set
 * to "0" on its launch intent, then finish with the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaOtherTypeEarlyMorningListener implements View.OnClickListener {
    final UaOtherType page;

    UaOtherTypeEarlyMorningListener(UaOtherType type) {
        page = type;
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
