package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 下限波轮停稳后放大当前项
 */
final class MinWheelScrollListener implements OnWheelScrollListener {
	final BloodPressureDialog dialog;
	InputRangeDialog inputDialog;

	MinWheelScrollListener(BloodPressureDialog dialog) {
		this.dialog = dialog;
	}

	MinWheelScrollListener(InputRangeDialog dialog) {
		this.dialog = null;
		this.inputDialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		if (inputDialog != null) {
			inputDialog.highlightSelected(inputDialog.minAdapter.getItemText(wheel.getCurrentItem()), inputDialog.minAdapter);
			return;
		}
		dialog.highlightSelected(dialog.minAdapter.getItemText(wheel.getCurrentItem()), dialog.minAdapter);
	}
}
