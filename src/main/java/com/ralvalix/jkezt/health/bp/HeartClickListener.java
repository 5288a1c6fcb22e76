/*
 * Opens the warning range dialog for heart rate. It passes the current high and low limits from
 * the global user session's warningSetting, plus TYPE_HEART, so the chosen range is saved under
 * that type.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class HeartClickListener implements View.OnClickListener{
	
	final BpWarningSetView warningSetView;
	
	HeartClickListener(BpWarningSetView warningSetView){
		this.warningSetView = warningSetView;
	}

	@Override
	public final  void onClick(View v) {
		
		warningSetView.showWarningDialog(GlobalConfig.userSession.warningSetting.getHeartHigh(), GlobalConfig.userSession.warningSetting.getHeartLow(), WarningSetListData.WARNINGSETTYPE.TYPE_HEART);
		
	}

}
