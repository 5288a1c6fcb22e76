/*
 * Checks a picked warning value against the opposite bound before storing it. Bound 0 writes
 * contentText and must stay above contentText1; bound 1 writes contentText1 and must stay below
 * contentText. An accepted value is shown and saved as TYPE_TPT. A rejected value shows a toast
 * and leaves both fields unchanged.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.ValueInputCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.utils.NumberUtils;

final class TptWarningValueListener implements ValueInputCallback {
    final TptWarningSetView warningSetView;
    final int bound;

    TptWarningValueListener(TptWarningSetView warningSetView, int bound) {
        this.warningSetView = warningSetView;
        this.bound = bound;
    }

    @Override
    public void onResult(String value) {
        float maxValue = NumberUtils.parseFloat(warningSetView.contentText.getText().toString());
        float minValue = NumberUtils.parseFloat(warningSetView.contentText1.getText().toString());
        float curValue = NumberUtils.parseFloat(value);
        // The checks are strict, so equal values are rejected. For example, with a minimum of
        // 36.0, picking 36.0 for bound 0 fails and 36.1 passes. A bound other than 0 or 1 does
        // nothing.
        if (bound == 0) {
            if (curValue <= minValue) {
                Toast.makeText(warningSetView, "最大值不能小于最小值", Toast.LENGTH_SHORT).show();
                return;
            }
            this.warningSetView.contentText.setText(value);
            TptWarningSetView.saveWarning(warningSetView, WarningSetListData.WARNINGSETTYPE.TYPE_TPT);
        } else if (bound == 1) {
            if (curValue >= maxValue) {
                Toast.makeText(warningSetView, "最小值不能大于最大值", Toast.LENGTH_SHORT).show();
                return;
            }
            this.warningSetView.contentText1.setText(value);
            TptWarningSetView.saveWarning(warningSetView, WarningSetListData.WARNINGSETTYPE.TYPE_TPT);
        }

    }
}
