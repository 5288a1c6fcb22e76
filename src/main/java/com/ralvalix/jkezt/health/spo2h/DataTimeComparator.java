package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * ClassName:DataTimeComparator <br/>
 * Function: Sorting tool, newest first. <br/>
 *
 */
public class DataTimeComparator implements Comparator<Object> {

    /**
     * Sorts newest first, and equal times give 0. Both arguments must be SPO2HData with a
     * parseable createTime.
     */
    @Override
    public int compare(Object o1, Object o2) {
        SPO2HData itemData1 = (SPO2HData) o1;
        SPO2HData itemData2 = (SPO2HData) o2;

        Date date1 = DateUtils.parseDate(itemData1.getCreateTime());
        Date date2 = DateUtils.parseDate(itemData2.getCreateTime());

        int ret;
        if (date1.before(date2)) {
            ret = 1;
        } else if (date1.equals(date2)) {
            ret = 0;
        } else {
            ret = -1;
        }

        return ret;
    }

}
