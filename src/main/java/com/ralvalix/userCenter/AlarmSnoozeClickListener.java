/*
 * Snoozes on click: asks AlarmActivity to schedule a later alarm for its current alarmId, then
 * stops playback if a player exists and closes the screen.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class AlarmSnoozeClickListener implements View.OnClickListener {
    private AlarmActivity activity;

    AlarmSnoozeClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.setLaterAlarm(this.activity.alarmId);
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.stop();
        }
        this.activity.finish();
    }
}
