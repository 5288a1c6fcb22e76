package com.ralvalix.jkezt.health.ecg;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * 比较器
 * 
 */
public class EcgDataTimeComparator implements Comparator<EcgData> {

    @Override
    public int compare(EcgData rd1, EcgData rd2) {
        // 按时间倒序排，最新数据是list的第一条
        Date s1 = DateUtils.parseDate(rd1.getResultTimes());
        Date s2 = DateUtils.parseDate(rd2.getResultTimes());
        // Later times sort first: returns 1 when rd1 is earlier, and equal times give 0.
        if (s1.before(s2)) {
            return 1;
        }
        return s1.equals(s2) ? 0 : -1;
    }
}
