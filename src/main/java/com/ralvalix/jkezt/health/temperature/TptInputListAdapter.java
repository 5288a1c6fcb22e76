/*
 * Shows TptInput.records in the input form, with each row's title coming from its item. Each row's
 * value is read live from TptInput.inputData, not from the item. Rows flagged date or hour show
 * the entered date or time, and every other row shows the temperature with ℃ appended. Because the
 * values come from inputData, callers refresh the display by calling notifyDataSetChanged after
 * changing it, as the time picker listener does.
 */
package com.ralvalix.jkezt.health.temperature;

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

final class TptInputListAdapter extends BaseAdapter {
	final TptInput input;
	private Context context;

	public TptInputListAdapter(TptInput input, Context context) {
		this.input = input;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.input.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.input.records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint({"InflateParams", "CutPasteId"})
	public final View getView(int position, View convertView,
			ViewGroup groupView) {
		TptInputHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.ls_jkez_input_list_item, null);
			holder = new TptInputHolder(this.input);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.tv_title));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.tv_content));
			convertView.setTag(holder);
		} else {
			holder = (TptInputHolder) convertView.getTag();
		}

		InputListData item = (InputListData) this.input.records
				.get(position);
		holder.titleView.setText(item.getTitle());

		// The flag only chooses which inputData field to show; any flag other than date or hour,
		// including an unexpected one, falls through to the temperature branch.
		if (INPUTFLAG.FLAG_DATE == item.getFlag())
			holder.contentView.setText(this.input.inputData.getDate());
		else if (INPUTFLAG.FLAG_HOUR == item.getFlag())
			holder.contentView.setText(this.input.inputData.getTime());
		else {
			holder.contentView.setText(this.input.inputData.getTemperature() + "℃");
		}
		return convertView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
}
