/*
 * Static helpers that put the blood-sugar measuring screen into its states: a reset idle state,
 * the result of a device connection, a coloured value with its state badge, and a finished
 * measurement. Each state also refreshes the four time-of-day buttons through
 * BsStateUtils.updateTimeButtons, so that the highlighted period always matches the time type in
 * use. Colours come from BsAdapter.classifyGlucose passed to BsStateUtils.getStateColor.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView.ShowType;
import com.ralvalix.jkezt.widget.TrapezoidButton;

public final class BsViewHelper {
	private static Toast toast;

	/**
	 * Returns the screen to its start state: the button gets the given label, size and start
	 * background, the value and notes are blanked with a single space, and the time buttons follow
	 * bsTimeTypeFlag.
	 */
	public static void resetStartButton(int bsTimeTypeFlag, String label, float labelSize,
		TrapezoidButton beforeMealBtn, TrapezoidButton afterMealBtn,
		TrapezoidButton bedtimeBtn, TrapezoidButton dawnBtn,
		RaiseNumberAnimTextView valueTextView, TextView notesText, Button stateButton) {
		stateButton.setTextSize(labelSize);
		stateButton.setText(label);
		stateButton.setBackgroundResource(R.drawable.ls_jkez_bs_button_start);
		valueTextView.setText(" ");
		notesText.setText(" ");
		BsStateUtils.updateTimeButtons(bsTimeTypeFlag, beforeMealBtn, afterMealBtn, bedtimeBtn, dawnBtn);
	}

	/**
	 * Shows either a waiting message or an error. The literal string "null", not a null reference,
	 * means the connection succeeded, so errorMsg itself must be non-null because equals is called
	 * on it.
	 */
	public static void showConnectResult(Context context, String errorMsg,
		RaiseNumberAnimTextView valueTextView, TextView notesText, Button stateButton) {
		if (toast == null) {
			toast = new Toast(context.getApplicationContext());
		}
		if (errorMsg.equals("null")) {
			stateButton.setText("");
			valueTextView.setTextSize(16.0F);
			valueTextView.setText("\u8fde\u63a5\u6210\u529f\uff0c\u7b49\u5f85\u6d4b\u91cf\uff01");
			notesText.setText(" ");
		} else {
			valueTextView.setTextSize(20.0F);
			stateButton.setText("");
			valueTextView.setText("\u9519\u8bef");
			notesText.setText(" ");
			// Only the error branch raises a toast, with the caller's message.
			Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Highlights the record's time period, fills the badge with its state, and colours the value
	 * text by how its glucose value classifies for that period.
	 */
	public static void applyValueColor(BsData data, TrapezoidButton beforeMealBtn, TrapezoidButton afterMealBtn,
		TrapezoidButton bedtimeBtn, TrapezoidButton dawnBtn, Button badgeButton,
		RaiseNumberAnimTextView valueTextView, int uiType) {
		int bsTimeTypeFlag = data.getTimeType();
		BsStateUtils.updateTimeButtons(bsTimeTypeFlag, beforeMealBtn, afterMealBtn, bedtimeBtn, dawnBtn);
		String rawValue = data.getValue();
		// A missing value is treated as "0" so that parsing and classification still get a number.
		if (data.getValue() == null) {
			rawValue = "0";
		}
		BsStateUtils.getStateText(bsTimeTypeFlag, NumberUtils.parseFloat(rawValue), badgeButton, uiType);
		int color = BsStateUtils.getStateColor(BsAdapter.classifyGlucose(NumberUtils.parseFloat(rawValue), bsTimeTypeFlag));
		// Text that contains a dash is drawn in black instead of the state colour, so a
		// placeholder such as "--" is not coloured as a result.
		if (!valueTextView.getText().toString().contains("-")) {
			valueTextView.setTextColor(color);
		} else {
			valueTextView.setTextColor(Color.rgb(0 , 0, 0));
		}
	}

	/**
	 * Shows a finished measurement: the formatted date under a fixed label, the value animated
	 * with one decimal and coloured by its class, the state text in timeTextView, and the time
	 * buttons set from the record's time type.
	 */
	public static void showMeasureResult(BsData data, TrapezoidButton beforeMealBtn, TrapezoidButton afterMealBtn,
		TrapezoidButton bedtimeBtn, TrapezoidButton dawnBtn, RaiseNumberAnimTextView timeTextView,
		TextView unitsText, Button badgeButton, RaiseNumberAnimTextView bsResultTextView, TextView bsDate) {
		String formattedDate = DateUtils.formatDate(DateUtils.parseDate(data.getDate()));
		int bsTimeTypeFlag = data.getTimeType();
		bsDate.setText("\u6d4b\u91cf\u65f6\u95f4\uff1a" + formattedDate);
		ShowType showType = ShowType.FLOAT_ONE;
		timeTextView.setShowType(showType);
		bsResultTextView.setShowType(showType);
		bsResultTextView.setNumberWithAnim(NumberUtils.parseFloat(data.getValue()));
		int color = BsStateUtils.getStateColor(BsAdapter.classifyGlucose(NumberUtils.parseFloat(data.getValue()), data.getTimeType()));
		bsResultTextView.setTextColor(color);
		timeTextView.setTextSize(26.0F);
		unitsText.setText("mmol/L");
		// The unit text is set but hidden, so the layout keeps its space without showing it.
		unitsText.setVisibility(View.INVISIBLE);
		badgeButton.setText("");
		BsStateUtils.updateTimeButtons(bsTimeTypeFlag, beforeMealBtn, afterMealBtn, bedtimeBtn, dawnBtn);
		// uiType 0 is passed here, whatever the caller uses in applyValueColor. The same call
		// fills badgeButton, which was cleared just above.
		timeTextView.setText(BsStateUtils.getStateText(bsTimeTypeFlag, NumberUtils.parseFloat(data.getValue()), badgeButton, 0));
	}
}
