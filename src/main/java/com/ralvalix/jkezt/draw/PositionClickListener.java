package com.ralvalix.jkezt.draw;

import com.ralvalix.jkezt.draw.base.model.ChartItem;

/**
 * 点击趋势图上的点
 */
public interface PositionClickListener {
	void onPositionClick(ChartItem item, int position);
}
