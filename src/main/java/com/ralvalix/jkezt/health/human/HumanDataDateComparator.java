package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders records newest first. Equal times give 0.
 */
public final class HumanDataDateComparator implements Comparator<Object> {
    public int compare(Object o1, Object o2) {
        HumanData data1 = (HumanData) o1;
        HumanData data2 = (HumanData) o2;

        Date date1 = DateUtils.parseDate(data1.getTime());
        Date date2 = DateUtils.parseDate(data2.getTime());
        if (date1.before(date2)) {
            return 1;
        }
        return date1.equals(date2) ? 0 : -1;
    }
}
