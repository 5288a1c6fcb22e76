/*
 * Backs a list of drug entries, each row showing the name, dose plus unit, usage type and one
 * label row per daily dose taken from an 8-bit meal-time string. getView inflates a fresh row each
 * time, stores its view holder and meal labels, and wires listeners that forward to one
 * ItemActionListener with a numeric view type. updateField takes back the edited value for that
 * type and writes it to both the stored holder and the entry. expandedPosition marks at most one
 * row drawn with the detail layout. updateField needs getView to have drawn the position, and for
 * meal edits, to have done so since the last redraw request.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DrugEntry;

import java.util.ArrayList;
import java.util.List;

public final class DrugAdapter extends BaseAdapter {
	String logTag = "drugAdapter";
	private LayoutInflater inflater;
	/**
	 * Elements are cast to DrugEntry throughout.
	 */
	private List items;
	private List holders = new ArrayList();
	/**
	 * Meal row container of the row drawn last; each getView call overwrites it.
	 */
	private LinearLayout mealContainer;
	ItemActionListener listener = null;
	/**
	 * -1 when no row is expanded. The listener classes in this package also reset it directly.
	 */
	int expandedPosition = -1;
	private DateParser parser = new DateParser();
	/**
	 * 1 selects the add layouts and the delete button; any other value selects the edit layouts.
	 */
	private int mode = 0;
	/**
	 * One label list is stored at its position per getView call and all are cleared on every
	 * notifyDataSetChanged. Positions not drawn since the last clear hold null.
	 */
	private List labelsPerItem = new ArrayList();

	public final void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Passing the position that is already expanded collapses it, so the same tap toggles.
	 */
	public final void toggleExpanded(int expandIndex) {
		if (expandIndex == expandedPosition) {
			expandedPosition = -1;
		} else {
			expandedPosition = expandIndex;
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns 1 when a row was expanded and is now collapsed. Returns 0 when nothing was expanded,
	 * in which case no redraw is requested.
	 */
	public final int collapseExpanded() {
		if (expandedPosition != -1) {
			expandedPosition = -1;
			notifyDataSetChanged();
			return 1;
		} else {
			return 0;
		}
	}

	public final void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	/**
	 * focusedView uses the codes the click listeners send: 0 name, 1 and 5 dose, 2 meal time, 3
	 * usage, 6 unit, 7 count. Any other code only redraws. viewIndex is read only for code 2, as
	 * the meal row index.
	 */
	public final void updateField(int focusedView, int position, String tmpStr,
			int viewIndex) {
		String tmp;
		switch (focusedView) {
		case 0:
			((DrugViewHolder) holders.get(position)).titleView.setText(tmpStr);
			((DrugEntry) items.get(position)).setDrugName(tmpStr);
			break;
		case 1:
			((DrugViewHolder) holders.get(position)).subtitleView
					.setText(tmpStr);
			((DrugEntry) items.get(position)).setDose(tmpStr);
			break;
		case 2:
			// Swaps one bit of the 8-character meal string, clearing the old label's bit and
			// setting the new one's. mealIndexOf gives 0-based positions and replaceDigit takes
			// 1-based ones. With "10000000", old "早餐前" and new "晚餐前", the string becomes
			// "00000000" and then "00001000".
			tmp = ((DrugEntry) items.get(position)).getWarnTimeDesc();
			String message = "tmpStr1 " + tmp;
			ToastUtil.init();
			// Needs labelsPerItem to have been filled for this position since the last
			// notifyDataSetChanged; otherwise get fails.
			String oldStr = (String) ((List) labelsPerItem.get(position))
					.get(viewIndex);
			message = "oldStr " + oldStr + " str " + tmpStr;
			ToastUtil.init();
			// An unknown label gives index 0, so replaceDigit throws and this step leaves tmp
			// unchanged.
			try {
				tmp = replaceDigit(tmp, mealIndexOf(oldStr) + 1, "0");
			} catch (Throwable e) {
				e.printStackTrace();
			}

			message = "tmpStr2 " + tmp;
			ToastUtil.init();
			try {
				tmp = replaceDigit(tmp, mealIndexOf(tmpStr) + 1, "1");
			} catch (Throwable e) {
				e.printStackTrace();
			}
			message = "tmpStr3 " + tmp;
			ToastUtil.init();
			((DrugEntry) items.get(position)).setWarnTimeDesc(tmp);
			break;
		case 3:
			((DrugViewHolder) holders.get(position)).typeView.setText(tmpStr);
			// Inverse of the label mapping in getView: any other label stores "0", which is shown
			// back as "其它".
			tmp = tmpStr.equals("内服") ? "1" : tmpStr.equals("外用") ? "2"
					: tmpStr.equals("注射") ? "3" : "0";
			((DrugEntry) items.get(position)).setUsage(tmp);
			break;
		case 5:
			((DrugViewHolder) holders.get(position)).doseView.setText(tmpStr);
			((DrugEntry) items.get(position)).setDose(tmpStr);
			break;
		case 6:
			((DrugViewHolder) holders.get(position)).unitView.setText(tmpStr);
			((DrugEntry) items.get(position)).setDoseUnit(tmpStr);
			break;
		case 7:
			((DrugViewHolder) holders.get(position)).countView.setText(tmpStr);
			((DrugEntry) items.get(position)).setTimes(tmpStr);
			break;
		}
		notifyDataSetChanged();
	}

	public DrugAdapter(Context c, List items, int viewMode) {
		this.items = items;
		this.mode = viewMode;
		inflater = LayoutInflater.from(c);
		holders.clear();
		labelsPerItem.clear();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int pos) {
		return items.get(pos);
	}

	public final long getItemId(int pos) {
		return pos;
	}

	/**
	 * Builds a new row on every call without reusing convertView. As side effects, it stores the
	 * holder and meal labels for position and trims the entry's meal string to its dose count.
	 */
	public final View getView(final int position, View convertView, ViewGroup p) {
		DrugViewHolder hView = new DrugViewHolder(this);
		View retView;
		String message = "hViewIndex " + expandedPosition;
		ToastUtil.init();
		message = "position " + position;
		ToastUtil.init();
		// The expanded row uses the detail layout, the only one whose dose, unit, count and extra
		// views are looked up; otherwise mode picks the add or edit layout.
		if (expandedPosition == position) {
			retView = inflater
					.inflate(R.layout.health_details_list_item, null);
			hView.doseView = (TextView) retView
					.findViewById(R.id.health_details_list_item_dose);
			hView.unitView = (TextView) retView
					.findViewById(R.id.health_details_list_item_unit);
			hView.countView = (TextView) retView
					.findViewById(R.id.health_details_list_item_day);
			hView.extraView = (TextView) retView.findViewById(R.id.extra_field);
		} else if (this.mode == 1) {
			retView = inflater
					.inflate(R.layout.health_details_add_list_item, null);
		} else {
			retView = inflater.inflate(R.layout.health_details_edit_list_item,
					null);
		}
		hView.titleView = (TextView) retView.findViewById(R.id.text_item);
		hView.subtitleView = (TextView) retView.findViewById(R.id.subtext_item);
		mealContainer = (LinearLayout) retView
				.findViewById(R.id.health_details_list_item_warntimedesc);
		message = "getWarntimedesc "
				+ ((DrugEntry) items.get(position)).getWarnTimeDesc();
		ToastUtil.init();
		// 在服药时间位串中的读取位置，各行依次取下一个为"1"的位
		int mealIndex = 0;
		List mealLabels = new ArrayList();
		// Draws one label row per dose, with Times parsed as a count; timeViews holds 8, so the
		// count must not exceed 8. Meal string "01000100" with Times "2" labels row 0 "早餐后" from
		// bit 1 and row 1 "晚餐后" from bit 5, leaving mealIndex at 6.
		for (int i = 0; i < parser.parse(((DrugEntry) items.get(position))
				.getTimes()); i++) {
			LinearLayout mealRow;
			if (this.mode == 1)
				mealRow = (LinearLayout) inflater.inflate(
						R.layout.health_details_add_list_item_row, null);
			else
				mealRow = (LinearLayout) inflater.inflate(
						R.layout.health_details_edit_list_item_row, null);
			mealContainer.addView(mealRow);
			TextView tv = (TextView) mealRow
					.findViewById(R.id.health_details_list_item_warntime_num);
			// Scans forward from mealIndex, then moves mealIndex past the bit it used. If fewer
			// bits are set than there are rows, the scan reaches 8, and later rows keep the
			// layout's default text. The meal string needs 8 characters unless the scan stops
			// early.
			while (mealIndex < 8) {
				if (((DrugEntry) items.get(position)).getWarnTimeDesc()
						.subSequence(mealIndex, mealIndex + 1).equals("1")) {
					String str = null;
					switch (mealIndex) {
					case 0:
						str = "早餐前";
						break;
					case 1:
						str = "早餐后";
						break;
					case 2:
						str = "午餐前";
						break;
					case 3:
						str = "午餐后";
						break;
					case 4:
						str = "晚餐前";
						break;
					case 5:
						str = "晚餐后";
						break;
					case 6:
						str = "睡前";
						break;
					case 7:
						str = "凌晨";
						break;
					}
					tv.setText(str);
					mealIndex++;
					break;
				}
				mealIndex++;
			}
			message = "i " + i + "  tv " + tv.getText().toString();
			ToastUtil.init();
			// The label text is kept so updateField can tell which meal a row showed when that row
			// is edited.
			hView.timeViews[i] = tv;
			mealLabels.add(tv.getText().toString());
		}
		// Pads with null so set works for a position drawn before lower ones.
		while (labelsPerItem.size() <= position) {
			labelsPerItem.add(null);
		}
		labelsPerItem.set(position, mealLabels);
		// Keeps the bits up to the last one used, zeroes the rest and writes the result back to
		// the entry: "11100000" with Times "2" stops at mealIndex 2 and becomes "11000000".
		String mealClickbits = ((DrugEntry) items.get(position)).getWarnTimeDesc();
		mealClickbits = mealClickbits.substring(0, mealIndex);
		while (mealIndex < 8) {
			mealClickbits = mealClickbits + "0";
			mealIndex++;
		}
		((DrugEntry) items.get(position)).setWarnTimeDesc(mealClickbits);
		hView.typeView = (TextView) retView
				.findViewById(R.id.health_details_list_item_status);
		if (this.mode == 1)
			hView.imageView = (ImageView) retView
					.findViewById(R.id.delete_button);
		retView.setTag(hView);
		hView.titleView.setText(((DrugEntry) items.get(position)).getDrugName());
		hView.subtitleView.setText(((DrugEntry) items.get(position)).getDose()
				+ ((DrugEntry) items.get(position)).getDoseUnit());
		String type = ((DrugEntry) items.get(position)).getUsage();
		hView.typeView
				.setText(type.equals("1") ? "内服" : type.equals("2") ? "外用"
						: type.equals("3") ? "注射" : "其它");
		if (expandedPosition == position) {
			hView.doseView.setText(((DrugEntry) items.get(position)).getDose()
					+ "");
			hView.unitView.setText(((DrugEntry) items.get(position)).getDoseUnit()
					+ "");
			hView.countView.setText(((DrugEntry) items.get(position))
					.getTimes() + "");
		}
		hView.titleView.setOnClickListener(new TitleClickListener(this,
				position));
		hView.subtitleView.setOnClickListener(new SubtitleClickListener(this,
				position));
		// Each meal row gets its row index as view id. TimeClickListener passes that id on as
		// clickI, and updateField uses it as viewIndex.
		for (int i = 0; i < parser.parse(((DrugEntry) items.get(position))
				.getTimes()); i++) {
			hView.timeViews[i]
					.setOnClickListener(new TimeClickListener(this, position));
			hView.timeViews[i].setId(i);
		}
		hView.typeView.setOnClickListener(new TypeClickListener(this, position));
		if (this.mode == 1) {
			hView.imageView.setOnClickListener(new ImageClickListener(this,
					position));
		}
		// Dose, unit and count listeners are attached only on the expanded row.
		if (expandedPosition == position) {
			hView.doseView.setOnClickListener(new DoseClickListener(this,
					position));
			hView.unitView.setOnClickListener(new UnitClickListener(this,
					position));
			hView.countView.setOnClickListener(new CountClickListener(this,
					position));
			hView.extraView.setOnClickListener(new EmptyClickListener(this));
		}

		// The expanded row's holder is stored at its position. Other holders are only stored
		// while no holder exists for their position.
		if (expandedPosition != -1 && expandedPosition == position) {
			while (holders.size() <= position) {
				holders.add(null);
			}
			holders.set(expandedPosition, hView);
		} else if (holders.size() <= position || holders.get(position) == null) {
			while (holders.size() <= position) {
				holders.add(null);
			}
			holders.set(position, hView);
		}
		return retView;
	}

	/**
	 * Maps a meal label to its bit position, 0 to 7, in the meal string, or to -1 for any other
	 * text; this is the inverse of the labels in getView.
	 */
	private static int mealIndexOf(String targetStr) {
		return targetStr.equals("早餐前") ? 0 : targetStr.equals("早餐后") ? 1
				: targetStr.equals("午餐前") ? 2 : targetStr.equals("午餐后") ? 3
						: targetStr.equals("晚餐前") ? 4 : targetStr.equals("晚餐后") ? 5
								: targetStr.equals("睡前") ? 6 : targetStr
										.equals("凌晨") ? 7 : -1;
	}

	/**
	 * Clears the stored meal labels before every redraw, so the getView calls that follow rebuild
	 * them.
	 */
	@Override
	public final void notifyDataSetChanged() {
		labelsPerItem.clear();
		ToastUtil.init();
		super.notifyDataSetChanged();
	}

	/**
	 * Replaces the character at 1-based index with targetStr: replaceDigit("0100", 3, "1") gives
	 * "0110". An index below 1 or above the length throws a Throwable.
	 */
	private static String replaceDigit(String digits, int index,
			String targetStr) throws Throwable {
		String tempStr = null;
		String tempStr2 = null;

		try {
			tempStr = digits.substring(0, index - 1);
			tempStr2 = digits.substring(index, digits.length());
		} catch (Exception e) {
			throw new Throwable("替换的位数大于字符串的位数");
		}

		return tempStr + targetStr + tempStr2;
	}
}
