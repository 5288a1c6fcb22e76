/*
 * Opens a date wheel dialog for a month search, but only when a network is available; otherwise a
 * toast asks the user to check the network.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.DateWheelDialog;

final class HumanTreadSearchClick implements View.OnClickListener {

	final HumanTread main;

	HumanTreadSearchClick(HumanTread main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(main)) {
			Toast.makeText(main, "请先检查网络", Toast.LENGTH_SHORT).show();
			return;
		}

		DateWheelDialog dialog = new DateWheelDialog(main, false, 0);
		dialog.show();
		// The listener is attached after show and routes the chosen range to queryMonth.
		dialog.setOnDateSelectListener(new HumanTreadDateListener(this));
	}

}
