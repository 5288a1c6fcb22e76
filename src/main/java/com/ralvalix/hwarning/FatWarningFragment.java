/*
 * Lets the user view and change twelve stored warning limits. onCreateView fills twelve TextViews
 * from static AppState values and attaches a click listener to each row's LinearLayout. Each
 * listener copies its row's text into the matching String field and opens an editor activity. When
 * an editor returns, onActivityResult puts the returned string into that row's TextView and String
 * field and passes a parsed number to an AppState setter. The listener classes read and write
 * these package-private fields directly, so a row's TextView, String field and request code must
 * stay in step across files.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.umeng.analytics.MobclickAgent;

/**
 * Each of its twelve rows gets a listener with its own code from 0 to 11, and onActivityResult
 * switches on those same codes.
 */
public final class FatWarningFragment extends Fragment {

	/**
	 * These TextView fields are assigned only in onCreateView, so they stay null until the view
	 * has been created.
	 */
	TextView bodyfatMinText; // 体脂率(最小)
	TextView bodyfatMaxText; // 体脂率(最大)
	TextView bodywaterMinText; // 水分率(最小)
	TextView bodywaterMaxText; // 水分率(最大)
	TextView visceralMinText; // 内脏脂肪(最小)
	TextView visceralMaxText; // 内脏脂肪(最大)
	/**
	 * The four rows without a label comment (muscle base, muscle floating, bone, BMR) follow the
	 * same show-edit-store pattern as the others.
	 */
	TextView muscleBaseText;
	TextView muscleFloatingText;
	TextView bmiMinText; // BMI(最小)
	TextView bmiMaxText; // BMI(最大)

	TextView boneText;
	TextView bmrText;

	/**
	 * Each holds a row's text as of its last click or its last returned result, and stays null
	 * until one of those happens for that row.
	 */
	String bodyfatMinValue; // 体脂率(最小)
	String bodyfatMaxValue; // 体脂率(最大)
	String bodywaterMinValue; // 水分率(最小)
	String bodywaterMaxValue; // 水分率(最大)
	String visceralMinValue; // 内脏脂肪(最小)
	String visceralMaxValue; // 内脏脂肪(最大)
	String muscleBaseValue;
	String muscleFloatingValue;
	String bmiMinValue; // BMI(最小)
	String bmiMaxValue; // BMI(最大)

	String boneValue;
	String bmrValue;

	/**
	 * One parser instance serves all twelve returned values, through parseThreshold for codes 0 to
	 * 5 and parseLimit for codes 6 to 11.
	 */
	private DateParser helper = new DateParser();

	// Inflates the layout, shows the stored limits and wires each row to its editor screen
	@Override
	public final View onCreateView(LayoutInflater li, ViewGroup vg, android.os.Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves it to the fragment manager to add the returned
		// view to vg.
		View root = li.inflate(R.layout.warning_fragment_3, vg, false);

		// Which generic ID belongs to which row is fixed by the layout
		// R.layout.warning_fragment_3, so any change to that layout means checking each of these
		// lookups.
		bodyfatMinText = (TextView) root.findViewById(R.id.textView8);
		bodyfatMaxText = (TextView) root.findViewById(R.id.textView6);
		bodywaterMinText = (TextView) root.findViewById(R.id.textView12);
		bodywaterMaxText = (TextView) root.findViewById(R.id.TextView10);
		visceralMinText = (TextView) root.findViewById(R.id.textView16);
		visceralMaxText = (TextView) root.findViewById(R.id.textView14);
		muscleBaseText = (TextView) root.findViewById(R.id.textView18);
		muscleFloatingText = (TextView) root.findViewById(R.id.textView20);
		bmiMinText = (TextView) root.findViewById(R.id.textView24);
		bmiMaxText = (TextView) root.findViewById(R.id.textView22);
		boneText = (TextView) root.findViewById(R.id.textView26);
		bmrText = (TextView) root.findViewById(R.id.textView28);

		// Each row shows the AppState value whose setter its result case calls. For example,
		// bodyfatMinText shows systolicValue, and case 0 calls setSystolicValue. The StringBuilder
		// adds nothing beyond String.valueOf.
		this.bodyfatMinText.setText(new StringBuilder(String.valueOf(
				AppState.systolicValue)).toString());
		this.bodyfatMaxText.setText(new StringBuilder(String.valueOf(
				AppState.diastolicValue)).toString());
		this.bodywaterMinText.setText(new StringBuilder(String.valueOf(
				AppState.pulseValue)).toString());
		this.bodywaterMaxText.setText(new StringBuilder(String.valueOf(
				AppState.glucoseValue)).toString());
		this.visceralMinText.setText(new StringBuilder(String.valueOf(
				AppState.tempValue)).toString());
		this.visceralMaxText.setText(new StringBuilder(String.valueOf(
				AppState.weightValue)).toString());
		// From this row on, the matching result cases use parseLimit without an int cast, instead
		// of the parseThreshold-and-cast form used for the first six rows.
		this.muscleBaseText.setText(new StringBuilder(String.valueOf(
				AppState.bmiValue)).toString());
		this.muscleFloatingText.setText(new StringBuilder(String.valueOf(
				AppState.bodyFat)).toString());
		this.bmiMinText.setText(new StringBuilder(String.valueOf(
				AppState.boneMass)).toString());
		this.bmiMaxText.setText(new StringBuilder(String.valueOf(
				AppState.muscleMass)).toString());
		this.boneText.setText(new StringBuilder(String.valueOf(
				AppState.waterRate)).toString());
		this.bmrText.setText(new StringBuilder(String.valueOf(
				AppState.fatRate)).toString());

		// Each listener receives this fragment and writes its field before calling startActivityForResult, so the
		// fields hold the row text as of the last click.
		LinearLayout bodyfatMin = (LinearLayout) root
				.findViewById(R.id.bodyfatMinLayout);
		bodyfatMin.setOnClickListener(new BodyfatMinClick(this));

		LinearLayout bodyfatMax = (LinearLayout) root
				.findViewById(R.id.bodyfatMaxLayout);
		bodyfatMax.setOnClickListener(new BodyfatMaxClick(this));

		LinearLayout bodywaterMin = (LinearLayout) root
				.findViewById(R.id.bodywaterMinLayout);
		bodywaterMin.setOnClickListener(new BodywaterMinClick(this));

		LinearLayout bodywaterMax = (LinearLayout) root
				.findViewById(R.id.bodywaterMaxLayout);
		bodywaterMax.setOnClickListener(new BodywaterMaxClick(this));

		LinearLayout visceralMin = (LinearLayout) root
				.findViewById(R.id.visceralFatMinLayout);
		visceralMin.setOnClickListener(new VisceralMinClick(this));

		LinearLayout visceralMax = (LinearLayout) root
				.findViewById(R.id.visceralFatMaxLayout);
		visceralMax.setOnClickListener(new VisceralMaxClick(this));

		LinearLayout muscleBase = (LinearLayout) root
				.findViewById(R.id.muscleBaseLayout);
		muscleBase.setOnClickListener(new MuscleBaseClick(this));

		LinearLayout muscleFloating = (LinearLayout) root
				.findViewById(R.id.muscleFLoatingLayout);
		muscleFloating.setOnClickListener(new MuscleFloatingClick(this));

		LinearLayout bmiMin = (LinearLayout) root
				.findViewById(R.id.bmiMinLayout);
		bmiMin.setOnClickListener(new BmiMinClickListener(this));

		LinearLayout bmiMax = (LinearLayout) root
				.findViewById(R.id.bmiMaxLayout);
		bmiMax.setOnClickListener(new BmiMaxClick(this));

		LinearLayout bone = (LinearLayout) root.findViewById(R.id.boneLayout);
		bone.setOnClickListener(new BoneClick(this));

		LinearLayout bmr = (LinearLayout) root.findViewById(R.id.bmrLayout);
		bmr.setOnClickListener(new BmrClick(this));

		// Listeners hold the fragment itself, not the view, so they read whatever TextView fields
		// are current when a click happens.
		return root;
	}

	// Takes the value returned by an editor screen, shows it and stores it
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent, for example when the editor finishes without setting a result, leaves the
		// row and AppState unchanged.
		if (data == null)
			return;
		Bundle bundle = data.getExtras();
		// resultCode is not checked, so any non-null Intent is applied. A requestCode outside 0 to
		// 11 matches no case and is ignored.
		switch (requestCode) {
		// Cases 0 to 5 cast the result of parseThreshold to int before calling the setter. Cases 6
		// to 11 pass the result of parseLimit to the setter as it is.
		case 0:
			this.bodyfatMinValue = bundle.getString("bodyfat_minReturn");
			// The text is shown exactly as the editor returned it, while AppState receives the
			// parsed form.
			this.bodyfatMinText.setText(this.bodyfatMinValue);
			AppState.setSystolicValue((int) this.helper.parseThreshold(this.bodyfatMinValue));
			break;
		case 1:
			this.bodyfatMaxValue = bundle.getString("bodyfat_maxReturn");
			this.bodyfatMaxText.setText(this.bodyfatMaxValue);
			AppState.setDiastolicValue((int) this.helper.parseThreshold(this.bodyfatMaxValue));
			break;
		case 2:
			this.bodywaterMinValue = bundle.getString("bodywater_minReturn");
			this.bodywaterMinText.setText(this.bodywaterMinValue);
			AppState.setPulseValue((int) this.helper.parseThreshold(this.bodywaterMinValue));
			break;
		case 3:
			this.bodywaterMaxValue = bundle.getString("bodywater_maxReturn");
			this.bodywaterMaxText.setText(this.bodywaterMaxValue);
			AppState.setGlucoseValue((int) this.helper.parseThreshold(this.bodywaterMaxValue));
			break;
		case 4:
			this.visceralMinValue = bundle.getString("visceral_minReturn");
			this.visceralMinText.setText(this.visceralMinValue);
			AppState.setTempValue((int) this.helper.parseThreshold(this.visceralMinValue));
			break;
		case 5:
			this.visceralMaxValue = bundle.getString("visceral_maxReturn");
			this.visceralMaxText.setText(this.visceralMaxValue);
			AppState.setWeightValue((int) this.helper.parseThreshold(this.visceralMaxValue));
			break;
		// Code 6 is also used by a BsWarningFragment listener. Each fragment gets results only for
		// its own startActivityForResult calls, so this does not clash.
		case 6:
			this.muscleBaseValue = bundle.getString("muscle_baseReturn");
			this.muscleBaseText.setText(this.muscleBaseValue);
			AppState.setBmiValue(this.helper
					.parseLimit(this.muscleBaseValue));
			break;
		case 7:
			this.muscleFloatingValue = bundle.getString("muscle_floatingReturn");
			this.muscleFloatingText.setText(this.muscleFloatingValue);
			AppState.setBodyFat(this.helper
					.parseLimit(this.muscleFloatingValue));
			break;
		case 8:
			this.bmiMinValue = bundle.getString("bmi_minReturn");
			this.bmiMinText.setText(this.bmiMinValue);
			AppState.setBoneMass(this.helper
					.parseLimit(this.bmiMinValue));
			break;
		case 9:
			this.bmiMaxValue = bundle.getString("bmi_maxReturn");
			this.bmiMaxText.setText(this.bmiMaxValue);
			AppState.setMuscleMass(this.helper
					.parseLimit(this.bmiMaxValue));
			break;
		case 10:
			this.boneValue = bundle.getString("boneReturn");
			this.boneText.setText(this.boneValue);
			AppState.setWaterRate(this.helper
					.parseLimit(this.boneValue));
			break;
		case 11:
			this.bmrValue = bundle.getString("bmrReturn");
			this.bmrText.setText(this.bmrValue);
			AppState.setFatRate(this.helper
					.parseLimit(this.bmrValue));
			break;
		}
	}

	/**
	 * These three lifecycle overrides only call the superclass and add no behaviour.
	 */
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

	// Reports the page start to analytics when enabled
	@Override
	public final void onResume() {
		super.onResume();
		// Analytics calls happen only while AppState.debugEnabled is set. The page name must match
		// the one in onPause() so that start and end pair up.
		if (AppState.debugEnabled) {
			// Start and end are reported under the same page name, so the analytics pair them as
			// one page visit.
			MobclickAgent.onPageStart("Fat_Warning");
		}
	}

	// Reports the page end to analytics when enabled
	@Override
	public final void onPause() {
		super.onPause();
		// The flag is checked again here, so if debugEnabled changes between onResume() and onPause(), a start
		// can lack its end or an end its start.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("Fat_Warning");
		}
	}

}
