/*
 * On click, asks updateHandler to scroll horizontally to the right end of the list. It then shows
 * a no-data toast if there is no device manager, or opens the data type selection screen for a
 * result.
 */
package com.ralvalix.bloodglucose;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class DataTypeClickListener implements View.OnClickListener {
	private BTBs_Detail detail;
	DataTypeClickListener(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onClick(View view) {
		Message message = new Message();
		// arg1 is the horizontal scroll limit, the list width minus the visible chart width. In
		// ScrollHandler's convention, arg2 = 0 marks a horizontal scroll.
		message.arg1 = ((int) (this.detail.listWidth - this.detail.scaleWidth));
		message.arg2 = 0;
		this.detail.updateHandler.sendMessage(message);
		if (AppState.bsDeviceManager == null) {
			Toast.makeText(this.detail, "无数据", Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent().setClass(this.detail, BTBs_DataTypeSele.class);
			this.detail.startActivityForResult(i, 0);
		}
	}
}
