/*
 * Writes the time picker's hour and minute into the measurement as a zero-padded "HH:mm" string.
 * It then refreshes the input list so the hour row shows the new time.
 */
package com.ralvalix.jkezt.health.human;

import android.content.DialogInterface;

final class HumanInputTimeSetListener implements DialogInterface.OnClickListener {
    final HumanInput humaninput;

    HumanInputTimeSetListener(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    public void onClick(DialogInterface dialog, int which) {

        int hour = this.humaninput.timePicker
                .getCurrentHour();
        int minute = this.humaninput.timePicker
                .getCurrentMinute();
        String hourText = "" + hour;
        String minuteText = "" + minute;
        // Values below 10 get a leading zero, so 9 and 5 become "09:05", while 14 and 30 stay
        // "14:30".
        if (hour < 10) {
            hourText = "" + hourText;
            hourText = "0" + hourText;
        }

        if (minute < 10) {
            minuteText = "" + minuteText;
            minuteText = "0" + minuteText;
        }

        this.humaninput.measurement.setMeasureTime(hourText + ":" + minuteText);
        // The list is notified before the dialog closes, so the hour row redraws with the new
        // value.
        this.humaninput.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
