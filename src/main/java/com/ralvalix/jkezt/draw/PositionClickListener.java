package com.ralvalix.jkezt.draw;

import com.ralvalix.jkezt.draw.base.model.ChartItem;

/**
 * 点击曲线上的点
 */
public interface PositionClickListener {
	public void onPositionClick(ChartItem item, int position);
}
