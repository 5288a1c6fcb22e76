package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.fat.FatAdapter;

/**
 * Loads one page of body-fat records; the callback reads position to decide whether the existing
 * list is replaced.
 */
final class ScaleLoadTask implements Runnable {
    final ScaleFragment fragment;
    final int position;
    final String date;
    final boolean reload;

    ScaleLoadTask(ScaleFragment fragment, int position, String date, boolean reload) {
        this.fragment = fragment;
        this.position = position;
        this.date = date;
        this.reload = reload;
    }

    @Override
    public final void run() {
        FatAdapter.fetchPageList(fragment.getActivity(), position, date, new ScaleLoadCallback(this));
    }
}
