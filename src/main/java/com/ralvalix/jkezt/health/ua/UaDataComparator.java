package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

/**
 * Orders records by measure time, newest first.
 */
public final class UaDataComparator implements Comparator {

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public final int compare(final Object a, final Object b) {
        final UaData one = (UaData) a;
        final UaData two = (UaData) b;

        // Returns 1 when the first record is older, so older records sort after newer ones. Equal
        // times give 0.
        if (DateUtils.parseDate(one.getMeasureTime()).before(DateUtils.parseDate(two.getMeasureTime()))) {
            return 1;
        } else if (DateUtils.parseDate(one.getMeasureTime()).equals(DateUtils.parseDate(two.getMeasureTime()))) {
            return 0;
        } else {
            return -1;
        }
    }

}
