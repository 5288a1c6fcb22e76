/*
 * Points Scale_Detail at the shared record list and redraws its charts; the screen holds a
 * reference to that list, not a copy.
 */
package com.brivelio.scale;

import com.ralvalix.app.AppState;

final class ReloadRunnable implements Runnable {
    private Scale_Detail detail;

    ReloadRunnable(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void run() {
        // Takes whatever bpRecordList holds now, then calls buildCharts.
        this.detail.records = AppState.bpRecordList;
        Scale_Detail.buildCharts(this.detail);
    }
}
