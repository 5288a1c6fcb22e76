/*
 * Orders cholesterol readings by their parsed test time, with the newest first. An lhs earlier
 * than rhs returns 1, so it sorts after rhs, and equal times return 0.
 */
package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * 胆固醇数据比较器
 * */
public final class CholDataComparator implements Comparator<CholData> {
    @Override
    public int compare(CholData lhs, CholData rhs) {
        Date lhsDate = DateUtils.parseDate(lhs.getTestTime());
        Date rhsDate = DateUtils.parseDate(rhs.getTestTime());
        if (lhsDate.equals(rhsDate)) {
            return 0;
        } else if (lhsDate.before(rhsDate)) {
            return 1;
        } else {
            return -1;
        }
    }
}
