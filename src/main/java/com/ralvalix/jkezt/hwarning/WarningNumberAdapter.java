/*
 * Binds fragment.monitorNumbers to list rows that show each entry's title and number. Count and
 * items are read from the fragment's list on every call, so the fragment owns the data. The list
 * reflects a change only after it is told to refresh.
 */
package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;

final class WarningNumberAdapter extends BaseAdapter {
	private Context context;
	public WarningNumberAdapter(SgNumberFragment numberFragment,
			Context ctx) {
		super();
		fragment = numberFragment;
		this.context = ctx;
	}

	public int getCount() {
		return fragment.monitorNumbers.size();
	}

	public Object getItem(int position) {
		return fragment.monitorNumbers.get(position);
	}

	/**
	 * Ids are plain positions, so they do not stay with an entry when monitorNumbers changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		NumberItemHolder holder = null;
		// Views are inflated and looked up only for a new row. Recycled rows reuse the holder
		// stored as their tag.
		if (convertView == null) {
			holder = new NumberItemHolder(fragment);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.ls_jkez_sg_number_fragment_list_item,
					null);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.tv_title));
			holder.numberView = ((TextView) convertView
					.findViewById(R.id.tv_number));

			convertView.setTag(holder);
		} else {
			holder = (NumberItemHolder) convertView.getTag();
		}

		// Each element must be a WarningSetListData, otherwise the cast throws ClassCastException.
		WarningSetListData data = (WarningSetListData) fragment.monitorNumbers
				.get(position);
		holder.titleView.setText(data.getTitle());
		holder.numberView.setText(data.getNumber());

		return convertView;
	}

	/**
	 * Every row falls through to BaseAdapter's default.
	 */
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	final SgNumberFragment fragment;
}
