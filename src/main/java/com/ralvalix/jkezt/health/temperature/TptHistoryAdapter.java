/*
 * Fills a history list with temperature records, one row per TptData. The first time a row is
 * built, getView inflates it, caches its child views in a TptItemHolder and stores that holder as
 * the view's tag. On every call it then binds the value, the date and time parsed from the measure
 * time, and the level's label and icon. The record's big-picture flag chooses between two row
 * styles: a taller row with larger black text and the big icon, or a base-height row with smaller
 * grey text and the small icon. setItems swaps the backing list and asks the list to redraw.
 */
package com.ralvalix.jkezt.health.temperature;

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
public final class TptHistoryAdapter extends BaseAdapter {

	private Context context;
	private List items;
	/**
	 * The height is cast to int wherever it is applied, so 88.9f becomes 88 px.
	 */
	private float itemHeight;

	/**
	 * itemHeight is the base row height in pixels. Rows with the big-picture flag get 30 more.
	 */
	public TptHistoryAdapter(Context context, List itemList, float itemHeight) {
		this.context = context;
		this.items = itemList;
		this.itemHeight = itemHeight;
	}

	/**
	 * Value and label get the same size here, while levels 3 and 5 set the two sizes separately
	 * instead of calling this.
	 */
	private void applyTextSize(TptItemHolder holder, float sp) {
		holder.valueText.setTextSize(sp);
		holder.stateText.setTextSize(sp);
	}

	private static void applyTextColor(TptItemHolder holder, int color) {
		holder.valueText.setTextColor(color);
		holder.stateText.setTextColor(color);
	}

	/**
	 * The list reference is stored as given, so later edits to that same list show up at the next
	 * redraw.
	 */
	public final void setItems(List itemList) {
		this.items = itemList;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int i, View view, ViewGroup viewGroup) {
		TptItemHolder holder;
		// A null view means there is no recycled row to reuse; otherwise the cached holder is
		// taken from the tag and only the binding below runs.
		if (view == null) {
			holder = new TptItemHolder();

			// The row is inflated without a parent, and its height is then forced on the inner
			// llItem layout rather than on the row root.
			view = LayoutInflater.from(this.context)
					.inflate(R.layout.ls_jkez_bs_list_item, null);

			holder.itemLayout = ((LinearLayout) view.findViewById(R.id.llItem));

			holder.stateText = ((TextView) view.findViewById(R.id.tv_state));
			holder.stateIcon = ((ImageView) view.findViewById(R.id.iv_state));
			holder.bigStateIcon = ((ImageView) view.findViewById(R.id.iv_big_state));

			holder.valueText = ((TextView) view.findViewById(R.id.tv_bsres));
			holder.unitText = ((TextView) view.findViewById(R.id.tv_unit));

			holder.dateText = ((TextView) view.findViewById(R.id.tv_date));
			holder.timeText = ((TextView) view.findViewById(R.id.tv_time));

			// The unit is set once per inflated row, and both height branches below keep it
			// visible, so recycling never hides it.
			holder.unitText.setText("℃");

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout
					.getLayoutParams();
			// This first height is overwritten during binding, which sets the height again from
			// the record's flag.
			layoutParams.height = ((int) this.itemHeight);
			holder.itemLayout.setLayoutParams(layoutParams);

			view.setTag(holder);
		} else {
			holder = (TptItemHolder) view.getTag();
		}

		TptData data = (TptData) this.items.get(i);

		holder.valueText.setText(data.getTemperature());

		// The measure time string is parsed once and then formatted twice, once as a date and once
		// as a time.
		Date dateTime = DateUtils.parseDate(data.getMeasureTime());

		String str = DateUtils.formatDate(dateTime);
		holder.dateText.setText(str);

		str = DateUtils.formatTime(dateTime);
		holder.timeText.setText(str);

		int type = data.getLevel();
		int isBigPic = data.getBigPicFlag();
		
		ImageView iconView;
		int iconRes;
		// Levels 0 to 5 each set the label text, text size, text color and icon. Any other level
		// matches no case, so those keep what the row held before: layout defaults for a new row,
		// or the last bound record's values for a recycled one. The height and icon visibility
		// below still follow the flag.
		switch (type) {
		case 0:
			holder.stateText.setText("异常");
			// Only a flag of exactly 1 counts as big; 0 or any other value takes the small branch.
			if (1 == isBigPic) {
				applyTextSize(holder,18.0f);
				applyTextColor(holder,Color.BLACK);

				iconView = holder.bigStateIcon;
				iconRes = StateIconUtils.getAbnormalIcon(true);
				iconView.setImageResource(iconRes);
			} else {
				applyTextSize(holder,15.0f);
				applyTextColor(holder,context.getResources().getColor(R.color.ls_jkez_LightGrey3));

				iconView = holder.stateIcon;
				iconRes = StateIconUtils.getAbnormalIcon(false);
				iconView.setImageResource(iconRes);
			}

			break;
		case 1:
			holder.stateText.setText("正常");
			if (1 == isBigPic) {
				applyTextSize(holder,18.0f);
				applyTextColor(holder,Color.BLACK);

				iconView = holder.bigStateIcon;
				iconRes = StateIconUtils.getNormalIcon(true);
				iconView.setImageResource(iconRes);
			} else {
				applyTextSize(holder,15.0f);
				applyTextColor(holder,context.getResources().getColor(R.color.ls_jkez_LightGrey3));

				iconView = holder.stateIcon;
				iconRes = StateIconUtils.getNormalIcon(false);
				iconView.setImageResource(iconRes);
			}

			break;
		case 2:
			holder.stateText.setText("低烧");
			if (1 == isBigPic) {
				applyTextSize(holder,18.0f);
				applyTextColor(holder,Color.BLACK);

				iconView = holder.bigStateIcon;
				iconRes = StateIconUtils.getLowFeverIcon(true);
				iconView.setImageResource(iconRes);
			} else {
				applyTextSize(holder,15.0f);
				applyTextColor(holder,context.getResources().getColor(R.color.ls_jkez_LightGrey3));

				iconView = holder.stateIcon;
				iconRes = StateIconUtils.getLowFeverIcon(false);
				iconView.setImageResource(iconRes);
			}

			break;
		case 3:
			holder.stateText.setText("中度发烧");
			if (1 == isBigPic) {
				// Here the label gets its own smaller size: 12sp beside an 18sp value in a big
				// row, and 11sp beside a 15sp value otherwise. Level 5 does the same.
				holder.valueText.setTextSize(18.0F);
				holder.stateText.setTextSize(12.0F);
				applyTextColor(holder,Color.BLACK);

				iconView = holder.bigStateIcon;
				iconRes = StateIconUtils.getModerateFeverIcon(true);
				iconView.setImageResource(iconRes);
			} else {
				holder.valueText.setTextSize(15.0F);
				holder.stateText.setTextSize(11.0F);
				applyTextColor(holder,context.getResources().getColor(R.color.ls_jkez_LightGrey3));

				iconView = holder.stateIcon;
				iconRes = StateIconUtils.getModerateFeverIcon(false);
				iconView.setImageResource(iconRes);
			}

			break;
		case 4:
			holder.stateText.setText("高烧");
			if (1 == isBigPic) {
				applyTextSize(holder,18.0f);
				applyTextColor(holder,Color.BLACK);

				iconView = holder.bigStateIcon;
				iconRes = StateIconUtils.getHighFeverIcon(true);
				iconView.setImageResource(iconRes);
			} else {
				applyTextSize(holder,15.0f);
				applyTextColor(holder,context.getResources().getColor(R.color.ls_jkez_LightGrey3));

				iconView = holder.stateIcon;
				iconRes = StateIconUtils.getHighFeverIcon(false);
				iconView.setImageResource(iconRes);
			}

			break;
		case 5:
			holder.stateText.setText("重度高烧");
			if (1 == isBigPic) {
				holder.valueText.setTextSize(18.0F);
				holder.stateText.setTextSize(12.0F);
				applyTextColor(holder,Color.BLACK);
				applyTextColor(holder,Color.BLACK);

				iconView = holder.bigStateIcon;
				iconRes = StateIconUtils.getSevereFeverIcon(true);
				iconView.setImageResource(iconRes);
			} else {
				holder.valueText.setTextSize(15.0F);
				holder.stateText.setTextSize(11.0F);
				applyTextColor(holder,Color.BLACK);
				applyTextColor(holder,context.getResources().getColor(R.color.ls_jkez_LightGrey3));

				iconView = holder.stateIcon;
				iconRes = StateIconUtils.getSevereFeverIcon(false);
				iconView.setImageResource(iconRes);
			}
		}

		// The height is reapplied on every bind because a recycled row may still carry the other
		// style's height. With itemHeight 100.0f, a big row is 130 px and a small row is 100 px.
		LinearLayout.LayoutParams item = (LinearLayout.LayoutParams) holder.itemLayout
				.getLayoutParams();
		if (1 == isBigPic) {
			item.height = ((int) this.itemHeight + 30);

			// Only one of the two icons is shown, and it is the one whose image was just set; the
			// hidden icon keeps whatever image it had.
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
		} else {
			item.height = ((int) this.itemHeight);

			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.GONE);
			holder.stateIcon.setVisibility(View.VISIBLE);
		}

		holder.itemLayout.setLayoutParams(item);

		return view;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
}
