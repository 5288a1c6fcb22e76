/*
 * Submits the HumanInput form only when validateInput accepts the current measure date and hour.
 * Otherwise the click has no effect here.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

final class HumanInputSubmitListener implements View.OnClickListener {
    final HumanInput humaninput;

    HumanInputSubmitListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    public void onClick(View v) {

        boolean validate = this.humaninput.validateInput(
                humaninput.measurement.getMeasureDate(), humaninput.measurement.getMeasureHour());

        if (!validate) {
            return;
        }
        this.humaninput.submitInput();
    }
}
