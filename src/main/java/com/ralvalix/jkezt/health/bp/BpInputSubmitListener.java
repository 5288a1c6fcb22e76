/*
 * Submit button handler: it checks the chosen day and time with BpInput.checkMeasureTime and
 * uploads the record only when that check passes.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

final class BpInputSubmitListener implements View.OnClickListener{
	
	final BpInput bpInput;
	
	BpInputSubmitListener(BpInput input){
		bpInput = input;
	}

	@Override
	public final void onClick(View v) {
		
		boolean isTimeLegal = BpInput.checkMeasureTime(bpInput, bpInput.measureDay, bpInput.measureTime);

		if(!isTimeLegal){//如果时间非法，则返回
			return;
		}
		BpInput.uploadRecord(bpInput);
		
	}

}
