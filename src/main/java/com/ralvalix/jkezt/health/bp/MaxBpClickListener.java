/*
 * Opens the warning range dialog for the max pressure type. It passes the current MaxBp high and
 * low limits from the global user session's warningSetting, plus TYPE_MAXBP, so the result is
 * saved under that type.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class MaxBpClickListener implements View.OnClickListener{
	
	final BpWarningSetView warningSetView;

	MaxBpClickListener(BpWarningSetView warningSetView) {
		this.warningSetView = warningSetView;
	}

	@Override
	public final void onClick(View v) {
		warningSetView.showWarningDialog(GlobalConfig.userSession.warningSetting.getMaxBpHigh(), GlobalConfig.userSession.warningSetting.getMaxBpLow(), WarningSetListData.WARNINGSETTYPE.TYPE_MAXBP);
		
	}

}
