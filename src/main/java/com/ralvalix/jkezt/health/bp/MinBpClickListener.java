/*
 * Opens the warning range dialog for the min pressure type. It passes the current MinBp high and
 * low limits from the global user session's warningSetting, plus TYPE_MINBP, so the result is
 * saved under that type.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class MinBpClickListener implements View.OnClickListener {
	
	final BpWarningSetView warningSetView;

	MinBpClickListener(BpWarningSetView warningSetView) {
		this.warningSetView = warningSetView;
	}

	@Override
	public final void onClick(View v) {
		warningSetView.showWarningDialog(GlobalConfig.userSession.warningSetting.getMinBpHigh(), GlobalConfig.userSession.warningSetting.getMinBpLow(), WarningSetListData.WARNINGSETTYPE.TYPE_MINBP);
	}

}
