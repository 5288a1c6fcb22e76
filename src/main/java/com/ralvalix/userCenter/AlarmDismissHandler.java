/*
 * Closes the alarm screen whenever any message arrives, whatever its contents: it stops the
 * activity's media player if one exists, then finishes the activity.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

final class AlarmDismissHandler extends Handler {
    private AlarmActivity activity;

    AlarmDismissHandler(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.activity.mediaPlayer != null) {
            this.activity.mediaPlayer.stop();
        }
        this.activity.finish();
    }
}
