/*
 * Closes the UaOtherType page on click with the exit animation and sets no result, so the caller
 * gets the default cancelled result unless one was set earlier.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaOtherTypeCloseListener implements View.OnClickListener {
    final UaOtherType page;

    UaOtherTypeCloseListener(UaOtherType type) {
        page = type;
    }

    @Override
    public final void onClick(View v) {
        page.finish();
        ActivityUtils.applyExitAnimation(page);
    }
}
