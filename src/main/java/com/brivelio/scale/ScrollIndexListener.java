/*
 * Follows horizontal scrolling of the trend chart. The scroll offset becomes a record index, which
 * is stored in selectedType. That record's year and month are then shown in dateText through
 * currentDate.
 */
package com.brivelio.scale;

import com.ralvalix.db.HealthRecord;
import com.ralvalix.scroll.HorizontalScrollListener;

final class ScrollIndexListener implements HorizontalScrollListener {

    private BTfatScale_DetaTrend trend;

    ScrollIndexListener(final BTfatScale_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onHorizontalScrolled(final int scrollX) {
        // Integer division by the slot width, e.g. scrollX 130 with dataWidth 40 gives 3; the
        // index must be below data.size() or get throws.
        this.trend.selectedType = (int)(scrollX / this.trend.dataWidth);
        System.out.println("Scrollindex " + this.trend.selectedType);

        // Note characters 0 to 3 are parsed as the year and 5 to 6 as the month; the label joins
        // them with a dash.
        this.trend.currentDate.setYear(this.trend.dateUtil.parseInt(((HealthRecord) this.trend.data.get(this.trend.selectedType))
        																		   .getNote()
                                                                                   .substring(0,
                                                                                   				4)));
        this.trend.currentDate.setMonth(this.trend.dateUtil.parseInt(((HealthRecord) this.trend.data.get(this.trend.selectedType))
        																			.getNote()
                                                                                    .substring(5,
                                                                                    			7)));
        this.trend.dateText.setText(new StringBuilder(String.valueOf(
        																	this.trend.currentDate
        																						.getYear()))
        														.append("-")
        														.append(this.trend.currentDate
        																				.getMonth())
                                                                .toString());
    }
}
