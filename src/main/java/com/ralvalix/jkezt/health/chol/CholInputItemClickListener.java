package com.ralvalix.jkezt.health.chol;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;

final class CholInputItemClickListener implements
        AdapterView.OnItemClickListener {
    final CholInput input;

    CholInputItemClickListener(CholInput input) {
        this.input = input;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        InputListData item = (InputListData) input.adapter
                .getItem(position);
        // The row flag picks the action. The date row opens the date dialog and the hour row the
        // time dialog. Any other row goes to showResultPicker.
        if (item.getFlag() == InputListData.INPUTFLAG.FLAG_DATE) { // 选择测量日期
            input.dateDialog.show();
        } else if (item.getFlag() == InputListData.INPUTFLAG.FLAG_HOUR) { // 选择测量时间
            input.timeDialog.show();
        } else { // 胆固醇值
            CholInput.showResultPicker(input);
        }
    }
}
