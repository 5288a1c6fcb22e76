/*
 * OK button of the date dialog. It writes the picked date onto the record being entered as a
 * zero-padded year-month-day string, then refreshes the input list.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputDateConfirmListener implements DialogInterface.OnClickListener {
    final HumanInput humaninput;

    HumanInputDateConfirmListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 设置日期显示的方式，如 2016-05-01
        int month = humaninput.datePicker.getMonth() + 1;
        int day = humaninput.datePicker.getDayOfMonth();
        // DatePicker months are 0-based, hence the +1 above. A month index of 8 becomes "09", and
        // day 7 becomes "07".
        humaninput.measurement.setDate(humaninput.datePicker.getYear() + "-" + (month < 10 ? "0" + month : "" + month) + "-"
                + (day < 10 ? "0" + day : "" + day));
        humaninput.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
