package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders records newest first. Equal times give 0.
 */
public final class HumanDataDateComparator implements Comparator<Object> {
    public int compare(Object paramObject1, Object paramObject2) {
        HumanData localHumanData1 = (HumanData) paramObject1;
        HumanData localHumanData2 = (HumanData) paramObject2;

        Date localDate1 = DateUtils.parseDate(localHumanData1.getTime());
        Date localDate2 = DateUtils.parseDate(localHumanData2.getTime());
        if (localDate1.before(localDate2)) {
            return 1;
        }
        return localDate1.equals(localDate2) ? 0 : -1;
    }
}
