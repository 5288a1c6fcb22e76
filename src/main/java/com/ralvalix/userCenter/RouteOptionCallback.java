/*
 * Handles a pick from the route list for action 3: it closes the popup and writes
 * routeOptions[index] into the captured row and column, so routeList and routeOptions must line
 * up.
 */
package com.ralvalix.userCenter;

final class RouteOptionCallback implements ResultCallback {

	private PlanItemActionListener listener;
	
	private final int action;
	private final int position;
	private final int column;
	
	RouteOptionCallback(PlanItemActionListener listener, int action, int position, int column) {
		this.listener = listener;
		this.action = action;
		this.position = position;
		this.column = column;
	}

	@Override
	public final void onResult(int index) {
		this.listener.plan.dialogA.dismissPopup();
		this.listener.plan.adapter.updateField(action, position, this.listener.plan.routeOptions[index], column);
	}
}
