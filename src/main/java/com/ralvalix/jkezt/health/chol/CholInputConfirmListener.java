package com.ralvalix.jkezt.health.chol;

import android.view.View;

final class CholInputConfirmListener implements View.OnClickListener {
    final CholInput input;

    CholInputConfirmListener(CholInput input) {
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // uploadInput runs only when checkDateTime accepts the current date and time.
        if (!CholInput.checkDateTime(input,
                input.inputData.getDate(), input.inputData.getTime())) {
            return;
        }
        CholInput.uploadInput(input);
    }
}
