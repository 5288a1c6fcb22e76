/*
 * Scrolls the today-task list to the first reminder whose clock time has not yet passed.
 * pickLaterTime(now, entry) returns the entry only when now is at or before it. For example, at
 * 09:30 with times 07:00 and 10:00, the list scrolls to index 1.
 */
package com.ralvalix.userCenter;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ScrollToCurrentRunnable implements Runnable {
    private TodayTaskFragment fragment;

    ScrollToCurrentRunnable(TodayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        String time = dateformat.format(new Date());
        // If no time is upcoming, the position stays at the count of clock times, one past the
        // last timed row.
        int scrollPosition = fragment.clockTimes.size();
        for (int i = 0; i < fragment.clockTimes.size(); i++) {
            if (TodayTaskFragment.pickLaterTime(time,
                    (String) fragment.clockTimes.get(i)).equals(
                    fragment.clockTimes.get(i))) {
                scrollPosition = i;
                break;
            }
        }
        fragment.scrollToItem(scrollPosition);
    }
}
