/*
 * Reports the upload of a warning range. On CONNECT_200 it confirms with a toast and writes the
 * new range into the settings row matching the warning type. CONNECT_600 and onFailure each show a
 * failure toast.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class UploadCallback implements WarningUploadListener {
	final BsWarningSetView view;
	final WARNINGSETTYPE type;
	final float max;
	final float min;

	UploadCallback(BsWarningSetView view, WARNINGSETTYPE type,
		float max, float min) {
			this.view = view;
			this.type = type;
			this.max = max;
			this.min = min;
	}

	@Override
	public final void onResult(CONNECTSTATE state) {
		// Other states give no feedback.
		if (state == CONNECTSTATE.CONNECT_200) {
			Toast.makeText(view, "上传成功", Toast.LENGTH_SHORT).show();
			TextView target;
			if (type == WARNINGSETTYPE.TYPE_BSBM) {
				target = view.beforeMealContent;
				// The range is written max first, so max 7.0 and min 4.4 show as "7.0~4.4".
				target.setText(max + "~" + min);
			} else if (type == WARNINGSETTYPE.TYPE_BSAM) {
				target = view.afterMealContent;
				target.setText(max + "~" + min);
			} else if (type == WARNINGSETTYPE.TYPE_BSBS) {
				target = view.beforeSleepContent;
				target.setText(max + "~" + min);
			} else if (type == WARNINGSETTYPE.TYPE_BSEM) {
				target = view.afterSleepContent;
				target.setText(max + "~" + min);
			}
		} else if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onFailure() {
		Toast.makeText(view, "上传失败", Toast.LENGTH_SHORT).show();
	}
}
