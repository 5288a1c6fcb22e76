/*
 * Sets the HaMain title text to the pressure, sugar or scale assessment string for checked ids 0,
 * 1 and 2. Other ids leave the title unchanged.
 */
package com.ralvalix.healthassessment;

import com.ralvalix.account.R;
import com.ralvalix.control.OnCheckedListener;

final class TitleCheckedListener extends OnCheckedListener {
	private HaMain activity = null;

	TitleCheckedListener(HaMain supportActivity) {
		this.activity = supportActivity;
	}

	/**
	 * 响应按钮类型改变
	 */
	@Override
	public final void onChecked(int checkedId) {
		System.out.println("Extra---- " + checkedId + " checked!!! ");
		// ShareClickListener later reads this title to choose which share screen to open.
		if (checkedId == 0) {
			activity.titleView.setText(activity.getResources().getString(
					R.string.title_pressureass));
		} else if (1 == checkedId) {
			activity.titleView.setText(activity.getResources().getString(
					R.string.title_sugarass));
		} else if (2 == checkedId) {
			activity.titleView.setText(activity.getResources().getString(
					R.string.title_scaleass));
		}
	}

}
