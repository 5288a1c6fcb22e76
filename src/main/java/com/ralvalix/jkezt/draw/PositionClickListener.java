/*
 * Implement to react to a tap; it receives the point's ChartItem and index.
 */
package com.ralvalix.jkezt.draw;

import com.ralvalix.jkezt.draw.base.model.ChartItem;

/**
 * 点击走势图上的点：该点的数据与序号
 */
public interface PositionClickListener {
	void onPositionClick(ChartItem item, int position);
}
