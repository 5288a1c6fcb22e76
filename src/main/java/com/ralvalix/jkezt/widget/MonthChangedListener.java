/*
 * Bound to the month wheel's change events. It stores the new month's item text in the dialog's
 * selectedMonth and hands it, with the month adapter, to highlightItem.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 月波轮改变：记下所选月并放大该项
 */
final class MonthChangedListener implements OnWheelChangedListener {
	final DateWheelDialog dialog;

	MonthChangedListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.selectedMonth = dialog.monthAdapter.getItemText(newValue);
		dialog.highlightItem(dialog.selectedMonth, dialog.monthAdapter);
	}
}
