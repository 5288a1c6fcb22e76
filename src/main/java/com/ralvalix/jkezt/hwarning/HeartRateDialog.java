/*
 * Presents a two-wheel heart rate picker whose wheels both list 10 to 255, one for the upper limit
 * and one for the lower limit. The constructor stores the starting limits. onCreate runs when the
 * dialog is shown: it fills the item lists, turns each starting value into a wheel index and
 * registers scroll and change listeners on both wheels. The confirm button passes maxValue and
 * then minValue to the HeartRateSelectListener, when one is set, before dismissing; cancel just
 * dismisses.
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

public final class HeartRateDialog extends Dialog implements View.OnClickListener {

	private HeartRateSelectListener listener;

	private WheelView maxWheel;
	private WheelView minWheel;

	private TextView sureButton;
	private TextView cancelButton;

	HeartRateWheelAdapter maxAdapter;
	HeartRateWheelAdapter minAdapter;

	// 设置界面显示的最大值和最小值
	int minValue = 0;
	/**
	 * onClick reads these at confirm time, so they carry whatever value they hold then, starting
	 * from the constructor arguments.
	 */
	int maxValue = 0;

	// 设置波轮的文字字体大小
	private int selectedTextSize = 24;
	private int normalTextSize = 14;

	private Context context;

	/**
	 * Both lists end up with 246 entries, "10" to "255"; entry i stands for i + 10.
	 */
	private ArrayList maxItems = new ArrayList();
	private ArrayList minItems = new ArrayList();



	public HeartRateDialog(Context context, int maxValue,
						   int minValue) {
		super(context, R.style.LsJkezHealthDialog);
		this.context = context;
		this.maxValue = maxValue;
		this.minValue = minValue;
	}

	/**
	 * Returns value - 10 by counting, e.g. 72 maps to index 62; values outside 10 to 255 give 246.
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

	// 设置界面监听器
	public final void setValueListener(HeartRateSelectListener selectListener) {
		this.listener = selectListener;
	}

	/**
	 * Sets the built view whose text exactly equals selectedText to selectedTextSize and every
	 * other built view to normalTextSize.
	 */
	public final void highlightSelected(String selectedText,
			HeartRateWheelAdapter adapter) {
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
		if (view == sureButton) {
			if (this.listener != null) {
		        this.listener.onValueSelected(maxValue, minValue);
			}
			dismiss();
		} else if (view == cancelButton) {
			dismiss();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_dialog_pm);

		this.maxWheel = ((WheelView) findViewById(R.id.wv_maxpm));
		this.minWheel = ((WheelView) findViewById(R.id.wv_minpm));

		this.sureButton = ((TextView) findViewById(R.id.tv_sure));
		this.cancelButton = ((TextView) findViewById(R.id.tv_cancel));

		this.sureButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		// 最大值波轮
		for (int k = 10; k <= 255; k++) {
			maxItems.add(k + "");
		}

		// 设置最大值
		int maxIndex = indexOfValue(this.maxValue);
		this.maxAdapter = new HeartRateWheelAdapter(this, this.context, this.maxItems, maxIndex, this.selectedTextSize,
				this.normalTextSize);
		this.maxWheel.setVisibleItems(5);
		this.maxWheel.setViewAdapter(this.maxAdapter);
		this.maxWheel.setCurrentItem(maxIndex);
		// 最小值波轮数据
		fillMinItems();
		// 为最小值波轮设置当前值
		int minIndex = indexOfValue(this.minValue);
		this.minAdapter = new HeartRateWheelAdapter(this, this.context, this.minItems, minIndex, this.selectedTextSize,
				this.normalTextSize);
		this.minWheel.setVisibleItems(5);
		this.minWheel.setViewAdapter(this.minAdapter);
		this.minWheel.setCurrentItem(minIndex);
		// 设置最大值波轮的特效scroll
		this.maxWheel.addScrollingListener(new HeartMaxScrollListener(this));
		this.maxWheel.addChangingListener(new HeartMaxChangeListener(
				this));
		// 设置最小值波轮特效
		this.minWheel.addScrollingListener(new HeartMinScrollListener(this));
		this.minWheel.addChangingListener(new HeartMinChangeListener(
				this));
	}
}
