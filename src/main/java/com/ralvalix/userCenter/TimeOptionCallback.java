/*
 * Handles a pick from the time list for action 2: it closes the popup and writes
 * timeOptions[index] into the captured row and column; timeList and timeOptions must be in the
 * same order.
 */
package com.ralvalix.userCenter;

final class TimeOptionCallback implements ResultCallback {

	private PlanItemActionListener listener;
	
	private final int action;
	private final int position;
	private final int column;
	
	TimeOptionCallback(PlanItemActionListener listener, int action, int position, int column) {
		this.listener = listener;
		this.action = action;
		this.position = position;
		this.column = column;
	}

	@Override
	public final void onResult(int index) {
		this.listener.plan.dialogA.dismissPopup();
		this.listener.plan.adapter.updateField(action, position, this.listener.plan.timeOptions[index], column);
	}
}
