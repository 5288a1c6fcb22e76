/*
 * Submits the blood-sugar input form when clicked, but only after the measure date and time pass
 * validation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final BsInput input;

    SubmitClickListener(BsInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // A failed validation returns before submit, so nothing is sent.
        if (!BsInput.validate(input, input.measureDate, input.measureTime)) {
            return;
        }
        BsInput.submit(input);
    }
}
