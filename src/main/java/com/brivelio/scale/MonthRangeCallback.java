/*
 * First stage of a month-range load started by HistoryLoader.loadNextMonth. On code 1 it keeps the
 * month's records and their count, then requests a second range from the month's end bound up to
 * the first cached record's time, handled by MoreDataCallback. Code 2 reports status 2 and other
 * codes status 0 to scrollCallback, which is then cleared.
 */
package com.brivelio.scale;

import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.healthInformation.ResultListener;
import com.ralvalix.account.MonthListRequester;

final class MonthRangeCallback
        implements ResultListener {

    MonthRangeCallback(HistoryLoader loader, String monthEnd) {
        owner = loader;
        endDate = monthEnd;
    }

    @Override
    public final void onResult(int code, Object result) {
        if (code == 1) {
            owner.allRecords = (List) result;
            owner.previousCount = owner.allRecords.size();
            // Needs a non-empty bpRecordList. The bound is rebuilt from fixed positions, and the
            // part from index 11 follows the day with no separator.
            String s = ((WeightRecord) AppState.bpRecordList.get(0)).getTime();
            String rangeEnd = (new StringBuilder(String.valueOf(s.substring(0, 4)))).append("-").append(s.substring(5, 7)).append("-").append(s.substring(8, 10)).append(s.substring(11, s.length())).toString();
            MonthListRequester requester = new MonthListRequester(owner.context);
            requester.setMonthParams(3, endDate, rangeEnd);
            requester.requestMonthList();
            requester.setHealthInfo(new MoreDataCallback(owner));
        } else if (code == 2) {
            if (owner.scrollCallback != null) {
                owner.scrollCallback.onStatus(2, 0);
                owner.scrollCallback = null;
            }
        } else if (owner.scrollCallback != null) {
            owner.scrollCallback.onStatus(0, 0);
            owner.scrollCallback = null;
        }
    }

    private HistoryLoader owner;
    private final String endDate;

}
