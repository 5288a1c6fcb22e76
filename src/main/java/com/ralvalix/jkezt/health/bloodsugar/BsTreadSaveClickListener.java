/*
 * Ends BsTread by returning allData rather than only shownData, under BsTread.EXTRA_DATA with
 * BsTread.resultCode, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

import java.io.Serializable;

// 保存结果并返回
final class BsTreadSaveClickListener implements OnClickListener{
	final BsTread tread;
	
	BsTreadSaveClickListener(BsTread tread){
		this.tread = tread;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// 把全部数据作为结果返回
		bundle.putSerializable(BsTread.EXTRA_DATA, (Serializable)tread.allData);
		tread.setResult(
				BsTread.resultCode, 
				tread.getIntent().putExtras(bundle)
		);
		tread.finish();
        ActivityUtils.applyExitAnimation(tread);
	}	
}
