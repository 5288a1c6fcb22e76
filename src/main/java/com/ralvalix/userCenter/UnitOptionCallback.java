/*
 * Handles a pick from the unit list for action 6: it closes the popup and writes
 * unitOptions[index] into the captured row and column; unitList and unitOptions must be in the
 * same order.
 */
package com.ralvalix.userCenter;

final class UnitOptionCallback implements ResultCallback {
	
	private PlanItemActionListener listener;
	
	private final int action;
	private final int position;
	private final int column;
	
	UnitOptionCallback(PlanItemActionListener listener, int action, int position, int column) {
		this.listener = listener;
		this.action = action;
		this.position = position;
		this.column = column;
	}

	@Override
	public final void onResult(int index) {
		this.listener.plan.dialogA.dismissPopup();
		this.listener.plan.adapter.updateField(action, position, this.listener.plan.unitOptions[index], column);
	}
}
