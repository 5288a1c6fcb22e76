/*
 * Timer task that sends an empty message with what 0 to the uiHandler of the activity reached
 * through its AlarmTimerThread, so the handling runs on that handler's thread.
 */
package com.ralvalix.userCenter;

import java.util.TimerTask;

import com.ralvalix.app.ToastUtil;

final class DelayedMessageTask extends TimerTask {
    private AlarmTimerThread task;

    DelayedMessageTask(AlarmTimerThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        String tag = this.task.activity.logTag;
        ToastUtil.init();
        this.task.activity.uiHandler.sendEmptyMessage(0);
    }
}
