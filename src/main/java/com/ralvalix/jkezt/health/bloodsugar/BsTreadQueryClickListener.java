/*
 * Guards the month query: without a network it shows a toast and stops; otherwise it opens a
 * DateWheelDialog whose selection reaches BsTread.loadMonth through BsTreadNetworkCallback.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.DateWheelDialog;

// 查询按钮监听器，检查网络后弹出日期选择对话框
final class BsTreadQueryClickListener implements OnClickListener{
	/**
	 * The activity serves as the Context for the network check, the toast and the dialog.
	 */
	final BsTread tread;
	
	BsTreadQueryClickListener(BsTread tread){
		this.tread = tread;
	}

	public final void onClick(View v) {
		// The query needs the network, so without it no dialog opens.
		if(!NetworkUtils.isNetworkAvailable(tread)){
			Toast.makeText(tread, "请先检查网络", Toast.LENGTH_SHORT).show();
			return;
		}
		DateWheelDialog dialog = new DateWheelDialog(tread, false, 0);
		dialog.show();
		// 选定日期后回调
		dialog.setOnDateSelectListener(new BsTreadNetworkCallback(this));
	}
}
