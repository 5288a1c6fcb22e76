/*
 * Lists the entries of a FatOtherType, one row each with an icon and a label, using a view holder
 * kept in the row's tag. Count and items are read live from type.items, so the rows follow that
 * list's current contents after each redraw.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;

final class FatOtherTypeAdapter extends BaseAdapter {
final FatOtherType type;
private Context context;

public FatOtherTypeAdapter(FatOtherType type, Context context) {
	super();
	this.type = type;
	this.context = context;
}

	@Override
	public final int getCount() {
		return type.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return type.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
    
	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		OtherTypeViewHolder vh;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_fat_other_type_list_item , null);
			vh = new OtherTypeViewHolder();
			vh.nameText = (TextView) view.findViewById(R.id.tv_name);
			vh.iconView = (ImageView) view.findViewById(R.id.iv_name);
			view.setTag(vh);
		} else {
			view = convertView;
			vh = (OtherTypeViewHolder) view.getTag();
		}

		FatKeyValue item = type.items.get(position);
		// The item's code is used directly as a drawable resource id, so it must name a valid
		// drawable; the label fills the text view.
		vh.iconView.setImageResource(item.getCode());
		vh.nameText.setText(item.getLabel());
		return view;
	}
}
