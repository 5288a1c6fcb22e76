package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * 根据时间比较BpData类型
 */
public final class BpDataTimeComparator implements Comparator<Object> {
	@Override
	public int compare(Object object1, Object object2) {
		BpData bpData1 = (BpData) object1;
		BpData bpData2 = (BpData) object2;
		String time1 = bpData1.getTime();
		String time2 = bpData2.getTime();
		// 先将时间字符串转化为时间对象
		Date date1 = DateUtils.parseDate(time1);
		Date date2 = DateUtils.parseDate(time2);
		// Newer dates sort first; equal dates give 0. Both times must parse to a date.
		if (date1.before(date2)) {
			return 1;// 时间较新的排在前面
		} else if (date1.after(date2)) {
			return -1;
		} else {
			return 0;
		}
	}
}
