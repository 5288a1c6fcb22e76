package com.ralvalix.jkezt.health.temperature;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

/**
 * Orders records newest first: an earlier measure time sorts after a later one. Equal times give
 * 0.
 */
public final class TptDateComparator implements Comparator {
	@Override
	public final int compare(Object paramObject1, Object paramObject2) {
		TptData localTptData1 = (TptData) paramObject1;
		TptData localTptData2 = (TptData) paramObject2;

		if (DateUtils.parseDate(localTptData1.getMeasureTime())
				.before(
						DateUtils.parseDate(localTptData2.getMeasureTime()))) {
			return 1;
		}
		return DateUtils.parseDate(localTptData1.getMeasureTime())
				.equals(DateUtils.parseDate(localTptData2.getMeasureTime())) ? 0 : -1;
	}
}
