/*
 * Routes a tap on an input row by that row's flag. The date row opens HumanInput's date dialog,
 * the hour row opens its time dialog, and every other row opens weight entry.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class HumanInputItemClickListener implements
        AdapterView.OnItemClickListener {
    final HumanInput humaninput;

    HumanInputItemClickListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item comes from the same adapter that drew the list, so position indexes
        // humaninput.items.
        InputListData data = (InputListData) this.humaninput.adapter
                .getItem(position);
        if (data.getFlag() == INPUTFLAG.FLAG_DATE) {
            this.humaninput.dateDialog.show();
        } else if (data.getFlag() == INPUTFLAG.FLAG_HOUR) {
            this.humaninput.timeDialog.show();
        } else {
            // Any flag other than date or hour, null included, lands here.
            this.humaninput.showWeightInput();
        }
    }
}
