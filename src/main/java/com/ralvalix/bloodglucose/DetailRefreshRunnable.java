/*
 * A Runnable that only calls initViews on the detail screen, so view setup can run later from a
 * thread or handler.
 */
package com.ralvalix.bloodglucose;

final class DetailRefreshRunnable implements Runnable {
    private BTBs_Detail detail;

    DetailRefreshRunnable(BTBs_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void run() {
        this.detail.initViews();
    }
}
