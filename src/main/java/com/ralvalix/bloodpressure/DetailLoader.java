/*
 * Points the detail screen at AppState.bpDeviceManager.allRecords, calls showAllDayPeriod with 0,
 * then rebuilds the chart. bpDeviceManager must be non-null here.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.AppState;

final class DetailLoader implements Runnable {
    private BTBp_Detail detail;
    
    DetailLoader(BTBp_Detail detail) {
        this.detail = detail;
    }
    
    @Override
    public final void run() {
        this.detail.records = AppState.bpDeviceManager.allRecords;
        BTBp_Detail.showAllDayPeriod(this.detail, 0);
        this.detail.rebuildChart();
    }
}
