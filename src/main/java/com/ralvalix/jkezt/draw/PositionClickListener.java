package com.ralvalix.jkezt.draw;

import com.ralvalix.jkezt.draw.base.model.ChartItem;

/**
 * 点击曲线上的点: 该点的数据和它的位置
 */
public interface PositionClickListener {
	void onPositionClick(ChartItem item, int position);
}
