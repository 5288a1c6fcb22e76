/*
 * Dismisses the alarm on click by stopping the media player, when one exists, and finishing the
 * activity, without scheduling any later alarm.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class AlarmStopClickListener implements View.OnClickListener {
    private AlarmActivity activity;

    AlarmStopClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.stop();
        }
        this.activity.finish();
    }
}
