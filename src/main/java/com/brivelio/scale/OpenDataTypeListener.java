/*
 * Holds the trend activity passed to its constructor and, on each click, starts
 * BTfatScale_DataTypeSeleBig from it with request code 0, so the chosen type comes back to that
 * same activity.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.view.View;

/**
 * 体脂趋势的数据类型选择：打开大号选择页，所选类型经 onActivityResult 返回（同血压趋势的 TrendToBigTypeListener）。
 */
final class OpenDataTypeListener implements View.OnClickListener {
	private BTfatScale_DetaTrend trend;

	OpenDataTypeListener(BTfatScale_DetaTrend trend) {
		this.trend = trend;
	}

	@Override
	public final void onClick(View view) {
		this.trend.startActivityForResult(new Intent(this.trend, BTfatScale_DataTypeSeleBig.class), 0);
	}
}
