/*
 * Called with the weight chosen in the value input. The parsed number replaces the weight on the
 * shared measurement, and the adapter is notified so the row shows it.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.hwarning.ValueInputCallback;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * 体重选好后写入录入记录并刷新列表
 */
final class HumanInputWeightListener implements ValueInputCallback {
    final HumanInput humaninput;

    HumanInputWeightListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onResult(String value) {
        humaninput.measurement.setWeight(NumberUtils.parseFloat(value));
        humaninput.adapter.notifyDataSetChanged();
    }
}
