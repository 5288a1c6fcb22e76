/*
 * Copies the hour and minute from the UaInput time picker into the record as "HH:mm" text when the
 * dialog button is pressed, then redraws the entry list and closes the dialog.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.DialogInterface;

final class UaTimeSetListener implements DialogInterface.OnClickListener {
    final UaInput input;

    UaTimeSetListener(final UaInput input) {
        this.input = input;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.content.DialogInterface.OnClickListener#onClick(android.
     * content.DialogInterface, int)
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int mHour = input.timePicker.getCurrentHour();
        final int mMinute = input.timePicker.getCurrentMinute();

        String hour = "" + mHour;
        String minute = "" + mMinute;

        // Values below 10 get a leading zero, so 9 and 5 give "09:05", while 14 and 30 stay
        // "14:30".
        if (mHour < 10) {
            hour = "" + hour;
            hour = "0" + hour;
        }

        if (mMinute < 10) {
            minute = "" + minute;
            minute = "0" + minute;
        }
        input.uaRecord.setTime(hour + ":" + minute);
        // Redraws the list so the time row shows the new value.
        input.listAdapter.notifyDataSetChanged();
        dialog.dismiss();

    }

}
