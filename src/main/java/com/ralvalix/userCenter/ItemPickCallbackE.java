/*
 * Applies a pick drawn from countOptions: it closes the popup and writes countOptions[arg] into
 * the adapter field chosen by option, row position and itemType.
 */
package com.ralvalix.userCenter;

final class ItemPickCallbackE implements ResultCallback {
	private PlanItemActionListener parent;
	private final int option;
	private final int position;
	private final int itemType;

	ItemPickCallbackE(PlanItemActionListener parent, int option, int index,
			int itemType) {
		this.parent = parent;
		this.option = option;
		this.position = index;
		this.itemType = itemType;
	}

	@Override
	public final void onResult(int arg) {
		parent.planEdit.dialogB.dismissPopup();
		parent.planEdit.adapter.updateField(option, position,
				parent.planEdit.countOptions[arg], itemType);
	}

}
