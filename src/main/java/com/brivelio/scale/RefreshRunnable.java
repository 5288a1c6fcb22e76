/*
 * Calls setupViews on the given Scale_Detail whenever it is run.
 */
package com.brivelio.scale;

final class RefreshRunnable implements Runnable {
    private Scale_Detail detail;

    RefreshRunnable(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void run() {
        this.detail.setupViews();
    }
}
