/*
 * Delayed task from ScaleUploadCallback's failure path; it turns the fragment's loading state off
 * through setLoading(false).
 */
package com.ralvalix.jkezt.health.fragment;

final class ScaleUploadFailureRunnable implements Runnable {
    final ScaleUploadCallback callback;

    ScaleUploadFailureRunnable(ScaleUploadCallback uploadCallback) {
        callback = uploadCallback;
    }

    @Override
    public final void run() {
        ScaleFragment.setLoading(callback.fragment, false);
    }
}
