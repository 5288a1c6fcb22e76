/*
 * Delayed task from ScaleUploadCallback's success path; it turns the fragment's loading state off
 * through setLoading(false).
 */
package com.ralvalix.jkezt.health.fragment;

final class ScaleUploadSuccessRunnable implements Runnable {
    final ScaleUploadCallback callback;

    ScaleUploadSuccessRunnable(ScaleUploadCallback uploadCallback) {
        callback = uploadCallback;
    }

    @Override
    public final void run() {
        ScaleFragment.setLoading(callback.fragment, false);
    }
}
