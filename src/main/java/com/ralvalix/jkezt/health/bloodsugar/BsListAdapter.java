/*
 * Binds a list of BsData records to rows built from ls_jkez_bs_list_item. getView reuses row views
 * through a BsItemViewHolder kept as the view tag. It then fills in the result, a time type label,
 * the date and time parsed from the measure time, and a state text with its icon. Rows whose
 * bigFlag is 1 are 30 pixels taller, with black 18-point text and the large icon; other rows use
 * grey 15-point text and the small icon. setItems swaps in a whole list and redraws.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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

@SuppressLint("ResourceAsColor") public final class BsListAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Base row height in pixels; it is truncated to int each time it is applied.
	 */
	private float itemHeight;
	/**
	 * Raw list that getView casts element by element to BsData, so any other element type throws.
	 */
	private List items;

	public BsListAdapter(Context context, List list, float height)
	{
		this.context = context;
		this.items = list;
		this.itemHeight = height;
	}

	/**
	 * The result and state texts always share size and colour, so these helpers set both together.
	 */
	private void setTextSize(BsItemViewHolder holder, float size)
	{
		holder.resultText.setTextSize(size);
		holder.stateText.setTextSize(size);
	}
	private static void setTextColor(BsItemViewHolder holder, int color)
	{
		holder.resultText.setTextColor(color);
		holder.stateText.setTextColor(color);
	}

	/**
	 * Replaces the list reference. notifyDataSetChanged then makes the list view ask getCount and
	 * getView again.
	 */
	public final void setItems(List list)
	{
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}
	@Override
	public final Object getItem(int pos)
	{
		return this.items.get(pos);
	}
	/**
	 * The position doubles as the id, so ids follow rows, not records, when the list changes.
	 */
	@Override
	public final long getItemId(int pos)
	{
		return pos;
	}

	@Override
	@SuppressLint("InflateParams") 
	public final View getView(int pos, View view, ViewGroup group)
	{
		BsItemViewHolder holder;
		// A holder is built only for a new row; recycled rows get theirs back from the tag.
		if (view == null)
		{
			holder = new BsItemViewHolder();
			view = LayoutInflater.from(this.context).inflate(R.layout.ls_jkez_bs_list_item, null);
			holder.itemLayout = ((LinearLayout)view.findViewById(R.id.llItem));
			holder.stateText = ((TextView)view.findViewById(R.id.tv_state));
			holder.stateIcon = ((ImageView)view.findViewById(R.id.iv_state));
			holder.bigStateIcon = ((ImageView)view.findViewById(R.id.iv_big_state));
			holder.resultText = ((TextView)view.findViewById(R.id.tv_bsres));
			holder.unitText = ((TextView)view.findViewById(R.id.tv_unit));
			holder.dateText = ((TextView)view.findViewById(R.id.tv_date));
			holder.timeText = ((TextView)view.findViewById(R.id.tv_time));
			holder.bsTypeText = ((TextView)view.findViewById(R.id.tv_bs_type));
			// Sets the initial row height at creation. The binding below sets it again on every
			// call.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.itemLayout.getLayoutParams();
			params.height = (int)this.itemHeight;
			holder.itemLayout.setLayoutParams(params);
			view.setTag(holder);
		}else{
			holder = (BsItemViewHolder)view.getTag();
		}

		BsData data = (BsData)this.items.get(pos);
		holder.resultText.setText(data.getResult());

		// Time types 1 to 4 map to a label; any other value, including 0, keeps the unselected
		// label. For example, type 3 shows the bedtime label.
		String str = "（未选时间）";
		switch (data.getTimeType())
		{
		case 1:
			str = "（餐后）";break;
		case 2:
			str = "（餐前）";break;
		case 3:
			str = "（睡前）";break;
		case 4:
			str = "（凌晨）";break;
		default:
			break;
		}

		holder.bsTypeText.setText(str);
		Date date = DateUtils.parseDate(data.getMeasureTime());
		holder.dateText.setText(DateUtils.formatDate(date));
		holder.timeText.setText(DateUtils.formatTime(date));

		int stateCode = data.getState();
		int bigFlag = data.getBigFlag();

		// Each handled state sets the state text and one of the two icons, and the icon not used
		// is hidden below. State 3 shows a blank text with the invalid icon, like state 4. Any
		// other code leaves the text, size, colour and icons as the recycled row last had them.
		switch (stateCode)
		{
		case 0://低血糖
			holder.stateText.setText("偏低");
			if( 1 == bigFlag)
			{
				setTextSize(holder, 18.0F);
				setTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(StateIconUtils.getLowIcon(true));
			}else{
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(StateIconUtils.getLowIcon(false));
			}
			break;
		case 1://正常
			holder.stateText.setText("正常");
			if( 1 == bigFlag)
			{
				setTextSize(holder, 18.0F);
				setTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
			}else{
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
			}
			break;
		case 2://高血糖
			holder.stateText.setText("偏高");
			if( 1 == bigFlag)
			{
				setTextSize(holder, 18.0F);
				setTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(StateIconUtils.getHighIcon(true));
			}else{
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(StateIconUtils.getHighIcon(false));
			}
			break;
		case 3:
			holder.stateText.setText(" ");
			if( 1 == bigFlag)
			{
				setTextSize(holder, 18.0F);
				setTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(StateIconUtils.getInvalidIcon(true));
			}else{
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(StateIconUtils.getInvalidIcon(false));
			}
			break;
		case 4://无效
			holder.stateText.setText("无效");
			if( 1 == bigFlag)
			{
				setTextSize(holder, 18.0F);
				setTextColor(holder, Color.BLACK);
				holder.bigStateIcon.setImageResource(StateIconUtils.getInvalidIcon(true));
			}else{
				setTextSize(holder, 15.0F);
				setTextColor(holder, this.context.getResources().getColor(R.color.ls_jkez_LightGrey3));
				holder.stateIcon.setImageResource(StateIconUtils.getInvalidIcon(false));
			}
			break;
		}

		// Height and icon visibility are set on every binding because rows are recycled; without
		// this, a row once used for a big item would keep the taller height. Example: itemHeight
		// 120.7 gives 150 for big rows and 120 for the others.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.itemLayout.getLayoutParams();
		if( 1 == bigFlag)
		{
			params.height = ((int)this.itemHeight + 30);
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
		}else{
			params.height = ((int)this.itemHeight);
			holder.unitText.setVisibility(View.VISIBLE);
			holder.bigStateIcon.setVisibility(View.GONE);
			holder.stateIcon.setVisibility(View.VISIBLE);
		}
		holder.itemLayout.setLayoutParams(params);
		return view;
	}
	
	/**
	 * BaseAdapter returns true here, so every row stays enabled.
	 */
	@Override
	public final boolean isEnabled(int pos)
	{
		return super.isEnabled(pos);
	}
}
