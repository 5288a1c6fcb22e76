/*
 * Opens the trend activity, passing a width and height derived from the detail view size. If the
 * shared record list is null it shows a no-data toast instead.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class OpenTrendClickListener implements View.OnClickListener {
	private Scale_Detail detail;
	OpenTrendClickListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public void onClick(View v) {
		// Only null is checked, so an empty list still opens the trend screen.
		if (AppState.bpRecordList == null) {
			Toast.makeText(detail, "无数据", Toast.LENGTH_SHORT).show();
			return;
		}
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // viewWidth is cast to int before the division, e.g. 700 / 7 = 100.
        bundle.putInt("width", (int) Scale_Detail.viewWidth / AppState.weekStartDay);
        // The height is truncated to a whole number before it is stored as a float.
        bundle.putFloat("height", (int) (Scale_Detail.viewHeight));
        intent.putExtras(bundle);
        intent.setClass(detail, BTScale_DetaTrend.class);
        detail.startActivity(intent);
	}

}
