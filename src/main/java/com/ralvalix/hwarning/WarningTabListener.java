/*
 * Sets the activity title for the checked tab index, 0 to 3, in the same order Health_Warning adds
 * its fragments. Any other index leaves the current title unchanged.
 */
package com.ralvalix.hwarning;

import com.ralvalix.control.OnCheckedListener;

final class WarningTabListener extends OnCheckedListener {
	private Health_Warning owner;

	WarningTabListener(Health_Warning activity) {
		this.owner = activity;
	}

	@Override
	public final void onChecked(int index) {
		System.out.println("Extra---- " + index + " checked!!! ");
		if (index == 0) {
			this.owner.titleView.setText("血压预警");
		} else if (1 == index) {
			this.owner.titleView.setText("血糖预警");
		} else if (2 == index) {
			this.owner.titleView.setText("体重预警");
		} else if (3 == index) {
			this.owner.titleView.setText("健康监护");
		}
	}
}
