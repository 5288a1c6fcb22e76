/*
 * Bound to the year wheel's change events. Each new index sets the dialog's selectedYear from the
 * year adapter, and that text is passed to highlightItem.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 年波轮改变：记下所选年并放大该项
 */
final class YearChangedListener implements OnWheelChangedListener {
	final DateWheelDialog dialog;

	YearChangedListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.selectedYear = dialog.yearAdapter.getItemText(newValue);
		dialog.highlightItem(dialog.selectedYear, dialog.yearAdapter);
	}
}
