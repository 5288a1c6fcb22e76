package com.ralvalix.jkezt.health.temperature;

import com.ralvalix.jkezt.utils.DateUtils;

import java.util.Comparator;

/**
 * Orders records newest first: an earlier measure time sorts after a later one. Equal times give
 * 0.
 */
public final class TptDateComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		TptData first = (TptData) o1;
		TptData second = (TptData) o2;

		if (DateUtils.parseDate(first.getMeasureTime())
				.before(
						DateUtils.parseDate(second.getMeasureTime()))) {
			return 1;
		}
		return DateUtils.parseDate(first.getMeasureTime())
				.equals(DateUtils.parseDate(second.getMeasureTime())) ? 0 : -1;
	}
}
