/*
 * Does the same work for FatOtherTypeLandscape that FatOtherTypeAdapter does for FatOtherType: it
 * shows one row per item, with an icon and a label, in the same row layout. Count and items come
 * live from landscape.items, and each row's views are found once and then reused through a holder
 * stored in the view's tag.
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

final class FatOtherTypeLandscapeAdapter extends BaseAdapter {
	final FatOtherTypeLandscape landscape;
	private Context context;
	
	
	public FatOtherTypeLandscapeAdapter(FatOtherTypeLandscape landscape, Context context) {
		super();
		this.landscape = landscape;
		this.context = context;
	}


	@Override
	public final int getCount() {
		return landscape.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return landscape.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LandscapeViewHolder vh;
		if(convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_fat_other_type_list_item , null);
			vh = new LandscapeViewHolder();
			vh.nameText = (TextView) view.findViewById(R.id.tv_name);
			vh.iconView = (ImageView) view.findViewById(R.id.iv_name);
			view.setTag(vh);
		}else {
			view = convertView; 
			vh = (LandscapeViewHolder) view.getTag();
		}
		
		// The element is cast to FatKeyValue, so any other element type throws ClassCastException;
		// its code must be a drawable resource id.
		FatKeyValue item = (FatKeyValue) landscape.items.get(position) ;
		vh.iconView.setImageResource(item.getCode());
		vh.nameText.setText(item.getLabel());
		return view;
	}
}
