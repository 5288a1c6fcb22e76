/*
 * Click handler that makes a UaOtherType page return result code 4 with extra "allday" set to "0"
 * on its own launch intent, then finish with the exit animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaOtherTypeAllDayListener implements View.OnClickListener {
    final UaOtherType page;

    UaOtherTypeAllDayListener(UaOtherType type) {
        page = type;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("allday", "0");
        page.setResult(4, page.getIntent().putExtras(b));
        page.finish();
        ActivityUtils.applyExitAnimation(page);
    }
}
