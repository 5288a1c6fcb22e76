/*
 * Progress callback bound to a Spo2hThread that ignores every progress value it receives.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class ValueListener implements ProgressCallback {
    final Spo2hThread thread;

    ValueListener(Spo2hThread thread) {
        this.thread = thread;
    }

    @Override
    public void onProgress(int progress) {
    }
}
