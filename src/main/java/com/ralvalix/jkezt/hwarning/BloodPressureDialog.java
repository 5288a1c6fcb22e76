/*
 * Shows a dialog with two number wheels listing 10 to 255, so a user can pick an upper and a lower
 * limit for blood pressure or heart rate. The constructor only stores the starting values and the
 * setting type. onCreate runs when the dialog is shown: it inflates the layout, picks the title
 * from the type, fills both item lists, places each wheel on its starting value and attaches
 * scroll and change listeners. Tapping confirm hands maxValue and then minValue to the
 * IntRangeListener, if one is set, and closes the dialog; cancel only closes it.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.ArrayList;

public final class BloodPressureDialog extends Dialog implements
		View.OnClickListener {

	private WheelView maxWheel;// 上级波轮对象
	private WheelView minWheel;// 下级波轮对象

	private TextView sureButton;// 确定按钮
	private TextView cancelButton;// 取消按钮

	/**
	 * onClick reports whatever these hold when confirm is tapped; they start as the constructor
	 * arguments.
	 */
	int minValue = 0;// 最小值
	int maxValue = 0;// 最大值

	/**
	 * Text sizes for the row matching the selected value and for every other row; they are passed
	 * to both adapters and used by highlightSelected.
	 */
	private int selectedTextSize = 24;
	private int normalTextSize = 14;

	private Context context;
	private IntRangeListener listener;
	WheelValueAdapter maxAdapter;
	WheelValueAdapter minAdapter;

	private TextView unitText;

	/**
	 * Each list holds 246 strings, "10" through "255", so index i shows the value i + 10.
	 */
	private ArrayList maxItems = new ArrayList();
	private ArrayList minItems = new ArrayList();

	private WarningSetListData.WARNINGSETTYPE settingType;

	private TextView bpType;

	public BloodPressureDialog(Context context, int maxValue,
			int minValue, WarningSetListData.WARNINGSETTYPE type) {
		super(context, R.style.LsJkezHealthDialog);
		this.context = context;
		this.maxValue = maxValue;
		this.minValue = minValue;
		this.settingType = type;
	}

	/**
	 * Counts the steps from 10 up to value to get its wheel index, e.g. 120 gives 110. A value
	 * below 10 or above 255 never matches, so the count runs on to 246, which is the list's item
	 * count.
	 */
	private static int indexOfValue(int value) {
		int retIndex = 0;


		for (int k = 10; k <= 255; k++) {

			if (k != value) {
				retIndex++;
			}else{
				break;
			}

		}
		return retIndex;
	}

	private void fillMinItems() {

		for (int k = 10; k <= 255; k++)
			this.minItems.add(k + "");
	}

	public final void setValueListener(IntRangeListener rangeListener) {
		this.listener = rangeListener;
	}

	/**
	 * Compares the text of each view the adapter has built with selectedText by exact string
	 * match. The match gets selectedTextSize and the rest get normalTextSize; with no views the
	 * loop returns at once.
	 */
	public final void highlightSelected(String selectedText,
			WheelValueAdapter adapter) {
		ArrayList item = adapter.getItemViews();
		int count = item.size();
		for (int k = 0;; k++) {
			if (k >= count)
				return;
			TextView textView = (TextView) item.get(k);
			String str = textView.getText().toString();
			int textSize;
			if (selectedText.equals(str))
				textSize = this.selectedTextSize;
			else
				textSize = this.normalTextSize;
			textView.setTextSize(textSize);
		}
	}

	@Override
	public final void onClick(View view) {
		if (view == this.sureButton) {
			if (this.listener != null) {
				IntRangeListener rangeListener = this.listener;
				int i = this.maxValue;
				int j = this.minValue;
				rangeListener.onValueSelected(i, j);
			}
			dismiss();
		} else if (view == this.cancelButton) {
			dismiss();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_dialog_bp);
		this.maxWheel = ((WheelView) findViewById(R.id.wv_maxbp));
		this.minWheel = ((WheelView) findViewById(R.id.wv_minbp));

		this.sureButton = ((TextView) findViewById(R.id.tv_sure));
		this.cancelButton = ((TextView) findViewById(R.id.tv_cancel));

		this.unitText = ((TextView) findViewById(R.id.tv_bp_unit));
		this.bpType = (TextView) findViewById(R.id.tv_bp_type);

		// 根据设置类型显示标题，心率时改为心率单位
		if (WarningSetListData.WARNINGSETTYPE.TYPE_MAXBP == this.settingType) {
			this.bpType.setText("收缩压（高压）");
		} else if (WarningSetListData.WARNINGSETTYPE.TYPE_MINBP == this.settingType) {
			this.bpType.setText("舒张压（低压）");
		} else {
			this.bpType.setText("心率");
			// Only this branch changes the unit; for the two blood pressure types the unit text
			// stays as the layout sets it.
			this.unitText.setText("bpm");
		}

		this.sureButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		// 最大值波轮
		for (int k = 10; k <= 255; k++) {
			maxItems.add(k + "");
		}

		// 设置最大值
		int maxIndex = indexOfValue(this.maxValue);
		this.maxAdapter = new WheelValueAdapter(this, this.context, this.maxItems, maxIndex, this.selectedTextSize,
				this.normalTextSize);
		this.maxWheel.setVisibleItems(5);
		this.maxWheel.setViewAdapter(this.maxAdapter);
		this.maxWheel.setCurrentItem(maxIndex);
		// 最小值波轮数据
		fillMinItems();
		// 为最小值波轮设置当前值
		int minIndex = indexOfValue(this.minValue);
		this.minAdapter = new WheelValueAdapter(this, this.context, this.minItems, minIndex, this.selectedTextSize,
				this.normalTextSize);
		this.minWheel.setVisibleItems(5);
		this.minWheel.setViewAdapter(this.minAdapter);
		this.minWheel.setCurrentItem(minIndex);
		// 设置最大值波轮的特效
		this.maxWheel.addScrollingListener(new MaxWheelScrollListener(this));
		this.maxWheel.addChangingListener(new MaxWheelChangeListener(
				this));
		// 设置最小值波轮特效
		this.minWheel.addScrollingListener(new MinWheelScrollListener(this));
		this.minWheel.addChangingListener(new MinWheelChangeListener(
				this));
	}
}
