package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

// Sorts newest first.
public final class BsDataDateComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		BsData data1 = (BsData) o1;
		BsData data2 = (BsData) o2;
		Date date1 = DateUtils.parseDate(data1.getDate());
		Date date2 = DateUtils.parseDate(data2.getDate());
		// An earlier date1 returns 1 and goes after date2; later dates come first, equal dates return 0.
		if (date1.before(date2)) {
			return 1;
		}
		return date1.equals(date2) ? 0 : -1;
	}
}
