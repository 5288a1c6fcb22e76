/*
 * Binds a list of BpData records to rows showing the three readings, the date and time parsed from
 * the measure time, and a level label with an icon. Views are recycled through a ViewHolder stored
 * in each row's tag. A row whose select flag is 1 gets 18sp black text, a large icon and 30 extra
 * pixels of height. Every other row gets 15sp grey text, the small icon and the base height.
 * setItems swaps the backing list and refreshes the list.
 */
package com.ralvalix.jkezt.health.bp;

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

/**
 * 血压列表数据显示的适配器
 */
@SuppressLint("ResourceAsColor")
public final class BpListAdapter extends BaseAdapter {
	
	/**
	 * 数据
	 */
	private List items;
	/**
	 * 数据项的高度
	 */
	private float itemHeight;
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * itemHeight is cast to int when used as a layout height in pixels.
	 */
	public BpListAdapter (Context context, List items, float itemHeight) {
		this.context = context;
		this.items = items;
		this.itemHeight = itemHeight;
	}
	
	
	/**
	 * TextView.setTextSize(float) takes sp units.
	 */
	private void setTextSizeAll( ViewHolder holder, float size ){
		holder.pcpText.setTextSize(size);
		holder.pdpText.setTextSize(size);
		holder.pmText.setTextSize(size);
		holder.stateText.setTextSize(size);
	}
	
	private static void setTextColorAll( ViewHolder holder, int color ){
		holder.pcpText.setTextColor(color);
		holder.pdpText.setTextColor(color);
		holder.pmText.setTextColor(color);
		holder.stateText.setTextColor(color);
	}

	/**
	 * 设置数据, 数据改变通知Adapter, 更新界面
	 * @param items
	 */
	public void setItems(List items) {
		// getCount and getView read from the new list after the refresh.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null, or this throws.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A ViewHolder keeps references to children views to avoid unneccessary
		// calls
		// to findViewById() on each row.
		ViewHolder holder;
		View view;
		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to reinflate it. We only inflate a new View when the convertView
		// supplied
		// by ListView is null.
		if (convertView == null) {
			// Runs only for new rows; recycled rows get their holder back from the tag.
			holder = new ViewHolder();
			// Creates a ViewHolder and store references to the children
			// views
			// we want to bind data to.
			
			view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_bp_list_item, null);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
			holder.stateText = (TextView) view.findViewById(R.id.tv_state);
			holder.stateIcon = (ImageView) view.findViewById(R.id.iv_state);
			holder.bigStateIcon = (ImageView) view.findViewById(R.id.iv_big_state);
			holder.pcpText = (TextView) view.findViewById(R.id.tv_pcp);
			holder.pdpText = (TextView) view.findViewById(R.id.tv_pdp);
			holder.pmText = (TextView) view.findViewById(R.id.tv_pm);
			holder.dateText = (TextView) view.findViewById(R.id.tv_date);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
	
			// 修改item的高度
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout
					.getLayoutParams();
			// Sets the starting height; the height is set again on every bind further down.
			layoutParams.height = (int) itemHeight;
			holder.itemLayout.setLayoutParams(layoutParams);
			
			// Stores the holder so the recycled branch can fetch it.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		// Bind the data efficiently with the holder.
		BpData data = (BpData) items.get(position);
		holder.pcpText.setText("" + data.getPcp());
		holder.pdpText.setText("" + data.getPdp());
		holder.pmText.setText("" + data.getPm());
		
		// Date and time both come from this one parsed value.
		Date date = DateUtils.parseDate(data.getMeasureTime());
		holder.dateText.setText(DateUtils.formatDate(date));
		holder.timeText.setText(DateUtils.formatTime(date));
		
		int level = data.getLevel();
		// Only 1 counts as selected; any other value is drawn as unselected.
		int selectflag = data.getSelectFlag();//是否被选择 1已选中
		
		// Levels 0 to 4 map to low, ideal, normal, mild and moderate; any other value, negative
		// ones included, falls to severe.
		switch(level){
			//偏低
			case 0:
				holder.stateText.setText("偏低");
				if(1 == selectflag){
					setTextSizeAll(holder, 18f);
					setTextColorAll(holder, Color.BLACK);
					// When selected, only the large icon gets an image; the small one keeps its
					// old image but is hidden below, and the reverse holds when unselected.
					holder.bigStateIcon.setImageResource(StateIconUtils.getLowIcon(true));
				}else{
					setTextSizeAll(holder, 15f);
					setTextColorAll(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(StateIconUtils.getLowIcon(false));
				}	
				break;
				
			//理想
			case 1:
				holder.stateText.setText("理想");
				if(1 == selectflag){
					setTextSizeAll(holder, 18f);
					setTextColorAll(holder, Color.BLACK);
					holder.bigStateIcon.setImageResource(StateIconUtils.getIdealIcon(true));
				}else{
					setTextSizeAll(holder, 15f);
					setTextColorAll(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(StateIconUtils.getIdealIcon(false));
				}	
				break;
				
			//正常
			case 2:
				holder.stateText.setText("正常");
				if(1 == selectflag){
					setTextSizeAll(holder, 18f);
					setTextColorAll(holder, Color.BLACK);
					holder.bigStateIcon.setImageResource(StateIconUtils.getNormalIcon(true));
				}else{
					setTextSizeAll(holder, 15f);
					setTextColorAll(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(StateIconUtils.getNormalIcon(false));
				}
				break;
				
			//轻度
			case 3:
				holder.stateText.setText("轻度");
				if(1 == selectflag){
					setTextSizeAll(holder, 18f);
					setTextColorAll(holder, Color.BLACK);
					holder.bigStateIcon.setImageResource(StateIconUtils.getMildIcon(true));
				}else{
					setTextSizeAll(holder, 15f);
					setTextColorAll(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(StateIconUtils.getMildIcon(false));
				}
				break;
				
			//中度
			case 4:
				holder.stateText.setText("中度");
				if(1 == selectflag){
					setTextSizeAll(holder, 18f);
					setTextColorAll(holder, Color.BLACK);
					holder.bigStateIcon.setImageResource(StateIconUtils.getModerateIcon(true));
				}else{
					setTextSizeAll(holder, 15f);
					setTextColorAll(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(StateIconUtils.getModerateIcon(false));
				}
				break;
				
			//重度
			default:
				// Catches every level outside 0 to 4.
				holder.stateText.setText("重度");
				if(1 == selectflag){
					setTextSizeAll(holder, 18f);
					setTextColorAll(holder, Color.BLACK);
					holder.bigStateIcon.setImageResource(StateIconUtils.getSevereIcon(true));
				}else{
					setTextSizeAll(holder, 15f);
					setTextColorAll(holder, context.getResources().getColor(R.color.ls_jkez_LightGrey3));
					holder.stateIcon.setImageResource(StateIconUtils.getSevereIcon(false));
				}
				break;
		}

		// 修改item的高度
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemLayout
				.getLayoutParams();
		// For itemHeight 80.6 this gives 110 when selected and 80 otherwise.
		if(1 == selectflag){
			layoutParams.height = (int) itemHeight + 30;
			holder.bigStateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
		}else{
			layoutParams.height = (int) itemHeight;
			holder.bigStateIcon.setVisibility(View.GONE);
			holder.stateIcon.setVisibility(View.VISIBLE);
		}
		// Applied on every bind because a recycled row may carry the height from its previous
		// item.
		holder.itemLayout.setLayoutParams(layoutParams);

		return view;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
	
}
