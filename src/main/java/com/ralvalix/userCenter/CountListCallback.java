/*
 * Handles a pick from the count list for action 5: it closes the add screen's popup and writes
 * countOptions[index] into the row and column captured when the popup opened. countList and
 * countOptions must be in the same order.
 */
package com.ralvalix.userCenter;

final class CountListCallback implements ResultCallback {
	
	private PlanItemActionListener listener;
	
	private final int action;
	private final int position;
	private final int column;
	
	CountListCallback(PlanItemActionListener listener, int action, int position, int column) {
		this.listener = listener;
		this.action = action;
		this.position = position;
		this.column = column;
	}

	@Override
	public final void onResult(int index) {
		this.listener.plan.dialogA.dismissPopup();
		this.listener.plan.adapter.updateField(action, position, this.listener.plan.countOptions[index], column);
	}
}
