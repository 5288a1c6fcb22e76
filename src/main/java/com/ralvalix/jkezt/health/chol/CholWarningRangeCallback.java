/*
 * Checks a limit pair returned by the range picker and saves it for the warning type given at
 * construction. Both strings are parsed as floats. The pair is saved only when highLimit parses
 * below lowLimit, for example low "5.0" with high "3.0". Equal or higher values show a toast and
 * save nothing.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.hwarning.StringRangeListener;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class CholWarningRangeCallback implements StringRangeListener {
    final CholWarningSetView warningSetView;
    final WarningSetListData.WARNINGSETTYPE warningType;

    CholWarningRangeCallback(CholWarningSetView warningSetView, WarningSetListData.WARNINGSETTYPE warningType) {
        this.warningSetView = warningSetView;
        this.warningType = warningType;
    }

    @Override
    public void onResult(String lowLimit, String highLimit) {
        if (NumberUtils.parseFloat(highLimit) >= NumberUtils.parseFloat(lowLimit)) {
            DialogUtils.showToastMessage(warningSetView,
                    "最小值不能大于最大值");
            return;
        }
        warningSetView.saveWarningRange(
                "" + lowLimit,
                "" + highLimit,
                warningType);
    }
}
