/*
 * Validates a blood oxygen range chosen in the dialog. A maximum not above the minimum, such as 95
 * and 95, gets a toast and nothing is sent; otherwise uploadRange sends the pair as TYPE_BO.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningRangeCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class BoWarnRangeListener implements WarningRangeCallback {
    final Spo2hWarningSetView view;

    BoWarnRangeListener(Spo2hWarningSetView view) {
        this.view = view;
    }

    @Override
    public void onRangeChanged(int maxValue, int minValue) {
        if (maxValue <= minValue) {
            Toast.makeText(view, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
        } else {
            Spo2hWarningSetView.uploadRange(view, maxValue, minValue, WarningSetListData.WARNINGSETTYPE.TYPE_BO);
        }
    }
}
