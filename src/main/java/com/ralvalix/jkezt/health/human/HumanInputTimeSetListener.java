package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputTimeSetListener implements DialogInterface.OnClickListener {
    final HumanInput humaninput;

    HumanInputTimeSetListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

        int hour = this.humaninput.timePicker
                .getCurrentHour();
        int minute = this.humaninput.timePicker
                .getCurrentMinute();
        // Pads to HH:mm, e.g. 9 and 5 become "09:05".
        String str1 = "" + hour;
        String str2 = "" + minute;
        if (hour < 10) {
            str1 = "" + str1;
            str1 = "0" + str1;
        }

        if (minute < 10) {
            str2 = "" + str2;
            str2 = "0" + str2;
        }

        this.humaninput.measurement.setMeasureTime(str1 + ":" + str2);
        // Refreshes the list so the hour row shows the new value.
        this.humaninput.adapter.notifyDataSetChanged();
        paramDialogInterface.dismiss();
    }
}
