/*
 * Posted task that shows the report for the fragment's currentData, which it reads when it runs
 * rather than when it is created.
 */
package com.ralvalix.jkezt.health.fragment;

final class ScaleReportRunnable implements Runnable {
    final ScaleFragment fragment;

    ScaleReportRunnable(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void run() {
        ScaleFragment.showReport(fragment, fragment.currentData);
    }
}
