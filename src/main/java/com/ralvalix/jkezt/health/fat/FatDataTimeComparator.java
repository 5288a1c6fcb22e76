/*
 * Orders FatData objects newest first by parsing each measureTime with DateUtils.parseDate;
 * identical times compare as 0.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

/**
 * 体脂数据时间排序比较器。
 * 按测量时间降序排列。
 */
public final class FatDataTimeComparator implements Comparator {
    @Override
    public int compare(Object data1, Object data2) {
        FatData fatData1 = (FatData) data1;
        FatData fatData2 = (FatData) data2;
        if (DateUtils.parseDate(fatData1.getMeasureTime())
                .before(DateUtils.parseDate(fatData2.getMeasureTime()))) {
            // An earlier first record returns 1, which places it after the later one.
            return 1;
        } else if (DateUtils.parseDate(fatData2.getMeasureTime())
                .before(DateUtils.parseDate(fatData1.getMeasureTime()))) {
            return -1;
        } else
            return 0;
    }
}
