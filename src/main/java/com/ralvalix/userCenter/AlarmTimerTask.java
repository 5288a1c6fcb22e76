/*
 * Runs on a Timer thread and sends an empty message with what 0 to the activity's alarmHandler,
 * which moves the follow-up work onto that handler's thread.
 */
package com.ralvalix.userCenter;

import java.util.TimerTask;

import com.ralvalix.app.ToastUtil;

final class AlarmTimerTask extends TimerTask {
    private AlarmActivity activity;

    AlarmTimerTask(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String tag = this.activity.logTag;
        ToastUtil.init();
        this.activity.alarmHandler.sendEmptyMessage(0);
    }
}
