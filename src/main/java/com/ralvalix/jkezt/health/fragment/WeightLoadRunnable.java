/*
 * Runs one page request for the weight fragment: it asks HumanNetwork for the given page and date,
 * and a WeightLoadCallback built from this runnable handles the reply.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.human.HumanNetwork;

final class WeightLoadRunnable implements Runnable {
    final WeightFragment fragment;
    final int position;
    final String date;
    final boolean reload;

    WeightLoadRunnable(WeightFragment fragment, int position, String date,
            boolean reload) {
        this.fragment = fragment;
        this.position = position;
        this.date = date;
        this.reload = reload;
    }

    @Override
    public final void run() {
        // The callback keeps this runnable, so it reads the fragment and position from here;
        // position 0 makes it clear the list first.
        HumanNetwork.loadHumanPage(fragment.getActivity(),
                position, date, new WeightLoadCallback(this));
    }
}
