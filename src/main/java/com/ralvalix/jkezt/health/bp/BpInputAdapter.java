/*
 * Adapts the input rows held by the shared BpInput screen into a list. Count, items and ids all
 * come from bpInput.inputItems, and each row shows a title plus a content string whose unit
 * depends on the row's flag. Rows are InputListData entries, so changes other handlers make to
 * those entries show up after notifyDataSetChanged.
 */
package com.ralvalix.jkezt.health.bp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.warning.InputListData;
import com.ralvalix.jkezt.health.warning.InputListData.INPUTFLAG;

final class BpInputAdapter extends BaseAdapter{
	
	/**
	 * Owning screen; its inputItems list is read on every call, so the adapter keeps no copy of
	 * the data.
	 */
	final BpInput bpInput;
	
    private Context context;

	public BpInputAdapter(BpInput input,Context context) {
		bpInput = input;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return bpInput.inputItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return bpInput.inputItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		InputViewHolder listViewItem = null;
		// A row view is inflated only when no recycled view is given. The holder with its two text
		// views is stored as the view's tag, so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_input_list_item, null);
			listViewItem = new InputViewHolder(bpInput);
			listViewItem.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			listViewItem.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(listViewItem);
		} else {
			listViewItem = (InputViewHolder) convertView.getTag();
		}
		// 获取数据
		InputListData listData = (InputListData) bpInput.inputItems.get(position);
		// The title is shown as is. Date and hour rows show their raw content, pulse rows add "
		// bpm", and every other flag adds " mmHg", so content "120" becomes "120 mmHg".
		listViewItem.titleView.setText(listData.getTitle());// 设置标题
		// 设置内容
		if(INPUTFLAG.FLAG_DATE == listData.getFlag() ||
			INPUTFLAG.FLAG_HOUR == listData.getFlag()){
			listViewItem.contentView.setText(listData.getContent());
		}else if(INPUTFLAG.FLAG_PM == listData.getFlag()){
			listViewItem.contentView.setText(listData.getContent() +" bpm");
		}else{
			listViewItem.contentView.setText(listData.getContent() +" mmHg");
		}
		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

}
