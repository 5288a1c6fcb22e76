/*
 * Shows the fourth tab of Health_Warning: three guardian values and a message switch, all taken
 * from AppState each time the view is built. Tapping a guardian row starts an editor through the
 * Guardian*ClickListener classes, using request codes 0, 1 and 2. onActivityResult writes the
 * returned text both to the view and back to AppState. Toggling the switch, by its row or by the
 * box itself, updates AppState.sexCode and switchValue and sends a save request whose reply
 * SaveHandler handles. When AppState.debugEnabled is set, page analytics start in onResume and end
 * in onPause.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.http.ApiRequest;

public final class HealthSettingFragment extends android.support.v4.app.Fragment {
	TextView guardianOneView;
	TextView guardianTwoView;
	TextView guardianThreeView;
	CheckBox checkBox;
	String guardianOne;
	String guardianTwo;
	String guardianThree;
	/**
	 * Holds "1" when the switch is on and "0" when it is off; the switch listeners set it before
	 * sending a request, and SaveHandler stores it locally after a 200 reply.
	 */
	String switchValue;
	/**
	 * Cell location values read once in onCreateView; each save request sends them as the "lac"
	 * and "cid" parameters.
	 */
	int lac = 0;
	int cid = 0;
	/**
	 * Holds the latest save request, replaced on every toggle; SaveHandler reads its result
	 * message.
	 */
	ApiRequest request;
	private PhoneInfo dbHelper;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.warning_fragment3, container, false);
		checkBox = (CheckBox) v.findViewById(R.id.Warning_switch_view3);
		guardianOneView = (TextView) v.findViewById(R.id.guardianOne_view);
		guardianTwoView = (TextView) v.findViewById(R.id.guardianTwo_view);
		guardianThreeView = (TextView) v.findViewById(R.id.guardianThree_view);
		dbHelper = new PhoneInfo(getActivity());
		lac = dbHelper.getLac();
		cid = dbHelper.getCid();
		// The box is set here, before the change listener is attached below, so showing the stored
		// state sends no save request. A null AppState.sexCode counts as on, and any value other
		// than "1" counts as off.
		if (AppState.sexCode == null) {
			checkBox.setChecked(true);
		} else {
			if (AppState.sexCode.equals("1")) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}
		// AppState already holds these values, from LoadHandler's server reply or from an earlier
		// edit in onActivityResult.
		guardianOne = AppState.targetUrl;
		guardianTwo = AppState.uploadUrl;
		guardianThree = AppState.versionUrl;
		guardianOneView.setText(guardianOne);
		guardianTwoView.setText(guardianTwo);
		guardianThreeView.setText(guardianThree);
		((LinearLayout) v.findViewById(R.id.healthWarningOne))
				.setOnClickListener(new GuardianOneClickListener(this));
		((LinearLayout) v.findViewById(R.id.healthWarningTwo))
				.setOnClickListener(new GuardianTwoClickListener(this));
		((LinearLayout) v.findViewById(R.id.healthWarningThree))
				.setOnClickListener(new GuardianThreeClickListener(this));
		((RelativeLayout) v.findViewById(R.id.healthWarningFour))
				.setOnClickListener(new SwitchClickListener(this));
		((CheckBox) v.findViewById(R.id.Warning_switch_view3))
				.setOnCheckedChangeListener(new SwitchCheckedListener(this));
		return v;
	}

	@Override
	public final void onActivityResult(int r, int resultCode, Intent data) {
		super.onActivityResult(r, resultCode, data);
		// Nothing changes when no Intent comes back, as happens when the editor is left without a
		// result. resultCode is not checked, so any Intent that does come back is applied.
		if (data != null) {
			Bundle extras = data.getExtras();
			// The cases match the request codes of the three guardian listeners; any other code,
			// such as one from a different screen, is ignored.
			switch (r) {
			case 0:
				guardianOne = extras.getString("guardian_oneReturn");
				guardianOneView.setText(guardianOne);
				AppState.setTargetUrl(guardianOne);
				break;
			case 1:
				guardianTwo = extras.getString("guardian_twoReturn");
				guardianTwoView.setText(guardianTwo);
				AppState.setUploadUrl(guardianTwo);
				break;
			case 2:
				guardianThree = extras.getString("guardian_threeReturn");
				guardianThreeView.setText(guardianThree);
				AppState.setVersionUrl(guardianThree);
				break;
			}

		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("Health_Care");
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Health_Care");
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}
}
