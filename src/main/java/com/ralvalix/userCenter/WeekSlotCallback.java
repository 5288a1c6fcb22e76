/*
 * Takes the picked entry of weekLabels, closes the week picker, shows it with the week suffix and
 * stores it in the editor's weeks field.
 */
package com.ralvalix.userCenter;

final class WeekSlotCallback implements ResultCallback {
	
	private User_BsPlan_Edit edit;
	
	WeekSlotCallback(User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void onResult(int value) {
		this.edit.weekPicker.dismissPopup();
		this.edit.weeksView.setText(User_BsPlan_Edit.weekLabels[value] + "周");
		this.edit.weeks = User_BsPlan_Edit.weekLabels[value];
	}
}
