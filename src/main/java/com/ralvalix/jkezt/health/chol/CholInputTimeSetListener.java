/*
 * Takes the hour and minute from the shared time picker and zero-pads each to two digits, so hour
 * 9 and minute 5 give "09:05". It stores the result as the input's time, then refreshes the list
 * before closing the dialog.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.DialogInterface;

final class CholInputTimeSetListener implements DialogInterface.OnClickListener {
    final CholInput input;

    CholInputTimeSetListener(CholInput input) {
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int hour = input.timePicker.getCurrentHour();
        int minute = input.timePicker.getCurrentMinute();
        String strHour = hour + "";
        String strMinute = minute + "";
        if (hour < 10) {
            strHour = "0" + strHour;
        }
        if (minute < 10) {
            strMinute = "0" + strMinute;
        }
        String time = strHour + ":" + strMinute;
        input.inputData.setTime(time);
        input.adapter.notifyDataSetChanged();
        dialog.dismiss();

    }
}
