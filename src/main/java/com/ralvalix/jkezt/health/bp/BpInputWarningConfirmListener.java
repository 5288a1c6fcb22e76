/*
 * Receives the chosen systolic, diastolic and pulse values, stores them on BpInput, copies each
 * into the list row flagged for it and redraws the list.
 */
package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;
import com.ralvalix.jkezt.hwarning.BpResultListener;

// 血压值选择完成：记下数值并显示在列表中
final class BpInputWarningConfirmListener implements BpResultListener {
	final BpInput bpInput;

	BpInputWarningConfirmListener(BpInput input) {
		bpInput = input;
	}

	@Override
	public final void onResult(int pcp, int pdp, int pm) {
		bpInput.pressureHigh = pcp;
		bpInput.pressureLow = pdp;
		bpInput.pulseRate = pm;
		// Rows are matched by flag, not position, so the order of inputItems does not matter; rows
		// with other flags are left alone, and every item must be an InputListData.
		for (Object item : bpInput.inputItems) {
			InputListData data = (InputListData) item;
			if (INPUTFLAG.FLAG_PCP == data.getFlag()) {
				// Appending an empty string gives the decimal text, e.g. 120 becomes "120".
				data.setContent(pcp + "");
			} else if (INPUTFLAG.FLAG_PDP == data.getFlag()) {
				data.setContent(pdp + "");
			} else if (INPUTFLAG.FLAG_PM == data.getFlag()) {
				data.setContent(pm + "");
			}
		}
		bpInput.adapter.notifyDataSetChanged();
	}
}
