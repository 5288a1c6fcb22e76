/*
 * Checks a value entered in the warning dialog and applies it. Type 0 edits the maximum and type 1
 * the minimum, and each is compared as a number with the other field's current text. An accepted
 * value is written back exactly as entered and submitted at once as a TYPE_UA warning. Any other
 * type does nothing.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarnSetResultCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.utils.NumberUtils;

final class UaWarningValueCallback implements WarnSetResultCallback {
	final UaWarningSetView warningView;
	final int type;

	UaWarningValueCallback(UaWarningSetView warningView, int type) {
		this.warningView = warningView;
		this.type = type;
	}

	@Override
	public final void onResult(String newValue) {
		float mxval = NumberUtils.parseNumber(warningView.maxValueView.getText().toString());
        float mnval = NumberUtils.parseNumber(warningView.minValueView.getText().toString());
        float nval = NumberUtils.parseNumber(newValue);

        if (type == 0) {
        	// Equal bounds pass: with a minimum of 2.0, a new maximum of 2.0 is accepted, while
        	// 1.5 is rejected with a toast and the field stays unchanged.
        	if (nval < mnval) {
        		Toast.makeText(warningView, "最大值不能小于最小值", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	warningView.maxValueView.setText(newValue);
        	UaWarningSetView.submitWarning(warningView, WarningSetListData.WARNINGSETTYPE.TYPE_UA);
        	return;
        }

        if (type == 1) {
        	if (nval > mxval) {
        		Toast.makeText(warningView, "最小值不能大于最大值", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	warningView.minValueView.setText(newValue);
        	UaWarningSetView.submitWarning(warningView, WarningSetListData.WARNINGSETTYPE.TYPE_UA);
        }
      }
}
