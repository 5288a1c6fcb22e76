/*
 * Opens AlarmActivity for one alarm, passing the alarm id as the "id" extra. The new-task flag
 * lets startActivity work from a context that is not an Activity, which Android otherwise refuses.
 */
package com.ralvalix.userCenter;

import android.content.Context;
import android.content.Intent;

final class AlarmLaunchRunnable implements Runnable {
    private final int alarmId;
    private final Context context;

    AlarmLaunchRunnable(AlarmReceiver receiver, int alarmId, Context context) {
        this.alarmId = alarmId;
        this.context = context;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.putExtra("id", this.alarmId);
        intent.setClass(this.context, AlarmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
