/*
 * Closes the drugStore popup and shows typeNames[position] in typeView; position must be a valid
 * index into typeNames.
 */
package com.ralvalix.userCenter;

final class DrugWaySelectListener implements ResultCallback {
	private PickerClickListener picker;

	DrugWaySelectListener(PickerClickListener clicker) {
		picker = clicker;
	}

	@Override
	public final void onResult(int position) {
		picker.drug.drugStore.dismissPopup();
		picker.drug.typeView.setText(picker.drug.typeNames[position]);

	}
}
