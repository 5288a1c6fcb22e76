/*
 * Applies a choice from the plan-name popup: it closes the popup, shows the chosen name, then
 * hands index arg to onPlanSelected.
 */
package com.ralvalix.userCenter;

final class ListPickSelectedCallback implements ResultCallback {
	private User_Medication_Plan_edit planEdit;

	ListPickSelectedCallback(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onResult(int arg) {
		planEdit.dialogA.dismissPopup();
		planEdit.nameText.setText((String) planEdit.planNames.get(arg));
		User_Medication_Plan_edit.onPlanSelected(planEdit, arg);
	}

}
