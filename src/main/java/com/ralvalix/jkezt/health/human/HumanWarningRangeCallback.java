/*
 * Checks a picked warning range before saving it. If max is not above min, it shows a toast and
 * saves nothing. Otherwise it passes max, min and the type fixed at construction to saveWarning.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningRangeCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * @category 数值回调监听
 */
final class HumanWarningRangeCallback implements WarningRangeCallback {
    final HumanWarningSetView humanwarningsetview;
    final WARNINGSETTYPE type;

    HumanWarningRangeCallback(HumanWarningSetView humanwarningsetview, WARNINGSETTYPE type) {
        this.humanwarningsetview = humanwarningsetview;
        this.type = type;
    }

    @Override
    public void onRangeChanged(int max, int min) {
        // Equal bounds are rejected too, so 80 and 80 shows the toast.
        if (max <= min) {
            Toast.makeText(humanwarningsetview, "最大值小于最小值,请重新选择",
                    Toast.LENGTH_LONG).show();
            return;
        }
        humanwarningsetview.saveWarning(max, min, type);
    }
}
