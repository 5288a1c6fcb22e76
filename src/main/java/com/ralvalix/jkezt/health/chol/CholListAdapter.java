/*
 * Adapts a list of CholData records to rows of an AdapterView. Each row shows one measure, chosen
 * by the current CholType, with its date, time, unit, and a status label and icon. updateData
 * swaps both the list and the selected measure and triggers a redraw, so every row switches
 * measure at once. getView reuses recycled rows through an ItemHolder stored as the view tag.
 * Highlighted records get larger text, a big icon and extra height; the others get smaller
 * resource-coloured text and a small icon.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class CholListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Selects which measure getView shows; it starts as CHOL until updateData changes it.
	 */
	private CholAdapter.CholType cholType = CholAdapter.CholType.CHOL;
	/**
	 * Base row height in pixels, applied when a row is inflated and reapplied on every bind;
	 * highlighted rows get 30 more.
	 */
	private float itemHeight;

	public CholListAdapter(Context c, List list, float h) {
		context = c;
		items = list;
		itemHeight = h;
	}

	/**
	 * Applies one size to both the value and the status text so they follow the highlight styling
	 * together.
	 */
	private void setTextSizes(ItemHolder holder, float size) {
		holder.resultView.setTextSize(size);
		holder.statusView.setTextSize(size);
	}

	private static void setTextColors(ItemHolder holder, int color) {
		holder.resultView.setTextColor(color);
		holder.statusView.setTextColor(color);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list appear
	 * on the next redraw.
	 */
	public final void updateData(List list, CholAdapter.CholType type) {
		items = list;
		cholType = type;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// The list must be non-null; its size is the row count.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a record when the list is
		// reordered.
		return (long) position;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		Object holder;
		// Only a fresh view is inflated and searched with findViewById; a recycled view brings its
		// holder back through the tag.
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_bs_list_item, null);
			((ItemHolder) holder).itemLayout = (LinearLayout) convertView.findViewById(R.id.llItem);
			((ItemHolder) holder).statusView = (TextView) convertView.findViewById(R.id.tv_state);
			((ItemHolder) holder).stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
			((ItemHolder) holder).bigStateIcon = (ImageView) convertView.findViewById(R.id.iv_big_state);
			((ItemHolder) holder).resultView = (TextView) convertView.findViewById(R.id.tv_bsres);
			((ItemHolder) holder).unitView = (TextView) convertView.findViewById(R.id.tv_unit);
			((ItemHolder) holder).dateView = (TextView) convertView.findViewById(R.id.tv_date);
			((ItemHolder) holder).timeView = (TextView) convertView.findViewById(R.id.tv_time);
			// The cast requires llItem's parent in the row layout to be a LinearLayout.
			android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ItemHolder) holder).itemLayout.getLayoutParams();
			layoutParams.height = (int) itemHeight;
			((ItemHolder) holder).itemLayout.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// Every list element must be a CholData, or this cast throws ClassCastException.
		CholData data = (CholData) items.get(position);
		int resultStatus = 0;
		((ItemHolder) holder).resultView.setText(NumberUtils.formatFloat(NumberUtils.parseNumber(data.getChol())));
		Date date = DateUtils.parseDate(data.getMeasureTime());
		((ItemHolder) holder).dateView.setText(DateUtils.formatDate(date));
		((ItemHolder) holder).timeView.setText(DateUtils.formatTime(date));
		if (cholType == CholAdapter.CholType.CHOL) {
			// A value that parses to exactly 0 is shown as 0.00; any other value is shown as the
			// stored string, without the formatting applied above.
			if (NumberUtils.parseNumber(data.getChol()) == 0.0F) {
				((ItemHolder) holder).resultView.setText("0.00");
			} else {
				((ItemHolder) holder).resultView.setText(data.getChol());
			}

			((ItemHolder) holder).unitView.setText("mmol/L");
			// The chosen measure's status code drives the label and icon in the switch below.
			resultStatus = data.getCholState();
		} else if (cholType == CholAdapter.CholType.HDL) {
			if (NumberUtils.parseNumber(data.getHdl()) == 0.0F) {
				((ItemHolder) holder).resultView.setText("0.00");
			} else {
				((ItemHolder) holder).resultView.setText(data.getHdl());
			}

			((ItemHolder) holder).unitView.setText("mmol/L");
			resultStatus = data.getHdlState();
		} else if (cholType == CholAdapter.CholType.LDL) {
			if (NumberUtils.parseNumber(data.getLdl()) == 0.0F) {
				((ItemHolder) holder).resultView.setText("0.00");
			} else {
				((ItemHolder) holder).resultView.setText(data.getLdl());
			}

			((ItemHolder) holder).unitView.setText("mmol/L");
			resultStatus = data.getLdlState();
		} else if (cholType == CholAdapter.CholType.TRIG) {
			if (NumberUtils.parseNumber(data.getTrig()) == 0.0F) {
				((ItemHolder) holder).resultView.setText("0.00");
			} else {
				((ItemHolder) holder).resultView.setText(data.getTrig());
			}

			((ItemHolder) holder).unitView.setText("mmol/L");
			resultStatus = data.getTrigState();
		} else if (cholType == CholAdapter.CholType.TCHDL) {
			// Unlike the other four measures, this one is shown with an empty unit.
			if (NumberUtils.parseNumber(data.getTcHdl()) == 0.0F) {
				((ItemHolder) holder).resultView.setText("0.00");
			} else {
				((ItemHolder) holder).resultView.setText(data.getTcHdl());
			}

			((ItemHolder) holder).unitView.setText("");
			resultStatus = data.getTcHdlState();
		}

		// 1 marks the highlighted entry: larger text, big icon and a taller row
		int resultIsEmpty = data.getHighlight();
		// Codes 0 to 3 pick the label and icon set. Each case styles highlighted and plain rows
		// differently and sets only the icon view that stays visible below.
		switch (resultStatus) {
			case 0:
				((ItemHolder) holder).statusView.setText("无效");
				if (1 == resultIsEmpty) {
					setTextSizes((ItemHolder) holder, 18.0F);
					setTextColors((ItemHolder) holder, -16777216);
					((ItemHolder) holder).bigStateIcon.setImageResource(StateIconUtils.getInvalidIcon(true));
				} else {
					setTextSizes((ItemHolder) holder, 15.0F);
					setTextColors((ItemHolder) holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					((ItemHolder) holder).stateIcon.setImageResource(StateIconUtils.getInvalidIcon(false));
				}
				break;
			case 1:
				((ItemHolder) holder).statusView.setText("正常");
				if (1 == resultIsEmpty) {
					setTextSizes((ItemHolder) holder, 18.0F);
					setTextColors((ItemHolder) holder, -16777216);
					((ItemHolder) holder).bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
				} else {
					setTextSizes((ItemHolder) holder, 15.0F);
					setTextColors((ItemHolder) holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					((ItemHolder) holder).stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
				}
				break;
			case 2:
				((ItemHolder) holder).statusView.setText("偏低");
				if (1 == resultIsEmpty) {
					setTextSizes((ItemHolder) holder, 18.0F);
					setTextColors((ItemHolder) holder, -16777216);
					((ItemHolder) holder).bigStateIcon.setImageResource(StateIconUtils.getLowIcon(true));
				} else {
					setTextSizes((ItemHolder) holder, 15.0F);
					setTextColors((ItemHolder) holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					((ItemHolder) holder).stateIcon.setImageResource(StateIconUtils.getLowIcon(false));
				}
				break;
			// This is the last case, so the absent break changes nothing.
			case 3:
				((ItemHolder) holder).statusView.setText("偏高");
				if (1 == resultIsEmpty) {
					setTextSizes((ItemHolder) holder, 18.0F);
					setTextColors((ItemHolder) holder, -16777216);
					((ItemHolder) holder).bigStateIcon.setImageResource(StateIconUtils.getHighIcon(true));
				} else {
					setTextSizes((ItemHolder) holder, 15.0F);
					setTextColors((ItemHolder) holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					((ItemHolder) holder).stateIcon.setImageResource(StateIconUtils.getHighIcon(false));
				}
		}

		// The height is reset on every bind because a recycled view may still carry the taller
		// highlighted height.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ItemHolder) holder).itemLayout.getLayoutParams();
		if (1 == resultIsEmpty) {
			// With itemHeight 120.7, the float is truncated before 30 is added, so highlighted
			// rows get 150 and plain rows 120.
			layoutParams.height = (int) itemHeight + 30;
			((ItemHolder) holder).unitView.setVisibility(View.VISIBLE);
			((ItemHolder) holder).bigStateIcon.setVisibility(View.VISIBLE);
			((ItemHolder) holder).stateIcon.setVisibility(View.GONE);
		} else {
			layoutParams.height = (int) itemHeight;
			((ItemHolder) holder).unitView.setVisibility(View.VISIBLE);
			((ItemHolder) holder).bigStateIcon.setVisibility(View.GONE);
			((ItemHolder) holder).stateIcon.setVisibility(View.VISIBLE);
		}

		((ItemHolder) holder).itemLayout.setLayoutParams(layoutParams);
		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Defers to BaseAdapter, which reports every position as enabled.
		return super.isEnabled(position);
	}
}
