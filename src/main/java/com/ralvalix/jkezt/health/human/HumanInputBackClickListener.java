/*
 * Back button of the manual weight input page: closes it without setting a result, so nothing is
 * returned, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class HumanInputBackClickListener implements View.OnClickListener {
    final HumanInput humaninput;

    HumanInputBackClickListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onClick(View v) {
        humaninput.finish();
        ActivityUtils.applyExitAnimation(humaninput);
    }
}
