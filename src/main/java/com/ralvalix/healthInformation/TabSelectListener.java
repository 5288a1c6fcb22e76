/*
 * Sets the owner's title to the section name for a checked index from 0 to 3, e.g. 2 gives 健康饮食.
 * Other indexes only print the index and leave the title unchanged.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.control.OnCheckedListener;

final class TabSelectListener extends OnCheckedListener {
	private InformMain owner;

	TabSelectListener(InformMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onChecked(int resultCode) {
		System.out.println("Extra---- " + resultCode + " checked!!! ");
		switch (resultCode) {
		case 0:
			owner.titleLabel.setText("健康资讯");
			break;

		case 1:
			owner.titleLabel.setText("保健养生");
			break;

		case 2:
			owner.titleLabel.setText("健康饮食");
			break;

		case 3:
			owner.titleLabel.setText("老年疾病");
			break;
		}
	}
}
