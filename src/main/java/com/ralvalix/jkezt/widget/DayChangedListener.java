/*
 * Bound to the day wheel's change events. It keeps the dialog's selectedDay in step with the new
 * index and passes that text to highlightItem with the day adapter.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 日波轮改变：记下所选日并放大该项
 */
final class DayChangedListener implements OnWheelChangedListener {
	final DateWheelDialog dialog;

	DayChangedListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.selectedDay = dialog.dayAdapter.getItemText(newValue);
		dialog.highlightItem(dialog.selectedDay, dialog.dayAdapter);
	}
}
