/*
 * Shows an age in an inflated child layout that fills this LinearLayout, through an animated
 * number view and a status line that setAge drives.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

/** 年龄 */
public class AgeParamsView extends LinearLayout {

	private RaiseNumberAnimTextView ageView;
	private TextView statusView;

	public AgeParamsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.ls_jkez_age_params, null);

		ageView = (RaiseNumberAnimTextView) view.findViewById(R.id.tv_age);

		statusView = (TextView) view.findViewById(R.id.tv_status);
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void setAge(int age) {
		// Zero counts as no reading: only the status line changes, to the invalid label, and the
		// number view keeps its old value.
		if (age == 0) {
			statusView.setText("无效");
			return;
		} else {
			statusView.setText("");
			ageView.setShowType(RaiseNumberAnimTextView.ShowType.INT);
			ageView.setNumberWithAnim(age);
		}
	}
}
