/*
 * Turns a list of HumanData records into rows for an AdapterView. Each row shows a result, a date
 * and a time taken from the record's test time, and a state label with an icon. getView inflates a
 * row once, caches its child views in a HumanViewHolder stored as the row's tag, and sets the
 * row's fields again on each call. Rows whose highlight flag equals 1 are drawn larger: 18sp black
 * text, the big state icon and a height 30 pixels above itemHeight. Other rows get 15sp grey text
 * and the small icon. setData swaps the backing list and asks the view to redraw.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.StateIconUtils;

import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class HumanListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Raw list whose elements getView casts to HumanData. getCount reads its size directly, so it
	 * must not be null.
	 */
	private List humanList;
	/**
	 * Base row height in pixels, truncated to int when applied. For example, 120.7f gives 120 for
	 * a plain row and 150 for a highlighted one.
	 */
	private float itemHeight;
	
	public HumanListAdapter(Context context, List humanList, float itemHeight) {
		super();
		this.context = context;
		this.humanList = humanList;
		this.itemHeight = itemHeight;
	}

	/**
	 * Applies one size to both the result and state labels so they stay matched; the float is read
	 * as scaled pixels, the TextView default unit.
	 */
	private void setHolderTextSize(HumanViewHolder humanViewHolder, float textSize) {
		{
			humanViewHolder.resultText.setTextSize(textSize);
			humanViewHolder.stateText.setTextSize(textSize);
		}
	}

	/**
	 * Colour counterpart of setHolderTextSize, made static because it reads no adapter state.
	 */
	private static void setHolderTextColor(HumanViewHolder humanViewHolder, int textColor) {
		{
			humanViewHolder.resultText.setTextColor(textColor);
			humanViewHolder.stateText.setTextColor(textColor);
		}
	}

	/**
	 * Keeps the given list by reference and then notifies observers so the visible rows are bound
	 * again.
	 */
	public final void setData(final List humanList) {
		this.humanList = humanList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return humanList.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.humanList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an id is not tied to a record after setData reorders
		// or replaces the list.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HumanViewHolder humanViewHolder;
		final View retval;
		// A null convertView means there is no recycled row, so a new row is inflated and its
		// child views are looked up once here.
		if (convertView == null) {
			humanViewHolder = new HumanViewHolder();
			// Inflated without a parent; the row's height is controlled through the inner llItem
			// layout instead.
			retval = LayoutInflater.from(this.context).inflate(R.layout.ls_jkez_human_list_item, null);
			humanViewHolder.itemLayout = (LinearLayout) retval.findViewById(R.id.llItem);
			humanViewHolder.stateText = (TextView) retval.findViewById(R.id.tv_state);
			humanViewHolder.stateIcon = (ImageView) retval.findViewById(R.id.iv_state);
			humanViewHolder.bigStateIcon = (ImageView) retval.findViewById(R.id.iv_big_state);
			humanViewHolder.resultText = (TextView) retval.findViewById(R.id.tv_humanres);
			humanViewHolder.unitText = (TextView) retval.findViewById(R.id.tv_unit);
			humanViewHolder.dateText = (TextView) retval.findViewById(R.id.tv_date);
			humanViewHolder.timeText = (TextView) retval.findViewById(R.id.tv_time);
			// Sets an initial height; the block after the switch sets the height again on every
			// bind according to the highlight flag.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) humanViewHolder.itemLayout.getLayoutParams();
			layoutParams.height = (int) this.itemHeight;
			humanViewHolder.itemLayout.setLayoutParams(layoutParams);
			retval.setTag(humanViewHolder);
		} else {
			// For a recycled row, the holder saved by setTag is reused, so findViewById is not
			// repeated.
			humanViewHolder = (HumanViewHolder) convertView.getTag();
			retval = convertView;
		}
		final HumanData data = (HumanData) this.humanList.get(position);
		humanViewHolder.resultText.setText(data.getResultText());
		// One parsed Date feeds both the date label and the time label.
		final Date testDate = DateUtils.parseDate(data.getTestTime());
		final String date = DateUtils.formatDate(testDate);
		humanViewHolder.dateText.setText(date);

		final String time = DateUtils.formatTime(testDate);
		humanViewHolder.timeText.setText(time);

		final int measureState = data.getState();
		// Only the value 1 counts as highlighted; any other value takes the plain branch.
		final int isBold = data.getHighlight();
		// 1：偏瘦 2：正常 3：偏胖 4：肥胖 5：重度肥胖
		switch (measureState) {
		case 1:
			humanViewHolder.stateText.setText("偏瘦");

			if (1 == isBold) {
				setHolderTextSize(humanViewHolder, 18f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, Color.BLACK);
				humanViewHolder.bigStateIcon.setImageResource(StateIconUtils.getThinIcon(true));
			} else {
				setHolderTextSize(humanViewHolder, 15f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				humanViewHolder.stateIcon.setImageResource(StateIconUtils.getThinIcon(false));
			}

			break;
		case 2:
			humanViewHolder.stateText.setText("正常");

			if (1 == isBold) {
				setHolderTextSize(humanViewHolder, 18f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, Color.BLACK);
				humanViewHolder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
			} else {
				setHolderTextSize(humanViewHolder, 15f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				humanViewHolder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
			}

			break;
		case 3:
			humanViewHolder.stateText.setText("偏胖");

			if (1 == isBold) {
				setHolderTextSize(humanViewHolder, 18f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, Color.BLACK);
				humanViewHolder.bigStateIcon.setImageResource(StateIconUtils.getOverweightIcon(true));
			} else {
				setHolderTextSize(humanViewHolder, 15f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				humanViewHolder.stateIcon.setImageResource(StateIconUtils.getOverweightIcon(false));
			}

			break;
		case 4:
			humanViewHolder.stateText.setText("肥胖");

			if (1 == isBold) {
				setHolderTextSize(humanViewHolder, 18f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, Color.BLACK);
				humanViewHolder.bigStateIcon.setImageResource(StateIconUtils.getObeseIcon(true));
			} else {
				setHolderTextSize(humanViewHolder, 15f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				humanViewHolder.stateIcon.setImageResource(StateIconUtils.getObeseIcon(false));
			}

			break;
		case 5:
			humanViewHolder.stateText.setText("重度肥胖");

			if (1 == isBold) {
				setHolderTextSize(humanViewHolder, 18f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, Color.BLACK);
				humanViewHolder.bigStateIcon.setImageResource(StateIconUtils.getSevereObeseIcon(true));
			} else {
				setHolderTextSize(humanViewHolder, 15f);
				HumanListAdapter.setHolderTextColor(humanViewHolder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				humanViewHolder.stateIcon.setImageResource(StateIconUtils.getSevereObeseIcon(false));
			}

			break;
		default:
			break;
		}

		// Height and icon visibility are set on every bind because a recycled row may last have
		// shown a record with the other highlight value.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) humanViewHolder.itemLayout.getLayoutParams();
		if (1 == isBold) {
			// For example, an itemHeight of 100.9f gives 100 + 30 = 130 pixels.
			layoutParams.height = (int) this.itemHeight + 30;
			humanViewHolder.unitText.setVisibility(View.VISIBLE);

			humanViewHolder.bigStateIcon.setVisibility(View.VISIBLE);
			humanViewHolder.stateIcon.setVisibility(View.GONE);
		} else {
			layoutParams.height = (int) this.itemHeight;
			humanViewHolder.unitText.setVisibility(View.VISIBLE);

			humanViewHolder.bigStateIcon.setVisibility(View.GONE);
			humanViewHolder.stateIcon.setVisibility(View.VISIBLE);
		}
		humanViewHolder.itemLayout.setLayoutParams(layoutParams);

		return retval;
	}

	@Override
	public final boolean isEnabled(final int position) {
		return super.isEnabled(position);
	}
}
