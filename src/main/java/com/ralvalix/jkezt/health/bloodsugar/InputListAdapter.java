/*
 * Adapter that shows the input form rows held in input.items, reading the list live so that
 * changes made by the dialogs appear after notifyDataSetChanged. Each row shows a title and a
 * content string formatted by the row's flag.
 */
package com.ralvalix.jkezt.health.bloodsugar;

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
import com.ralvalix.jkezt.utils.NumberUtils;

final class InputListAdapter extends BaseAdapter {
	final BsInput input;
	private Context context;

	public InputListAdapter(BsInput input, Context context) {
		super();
		this.input = input;
		this.context = context;
	}

	@Override
	public int getCount() {
		return input.items.size();
	}

	@Override
	public Object getItem(int position) {
		return input.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({"InflateParams", "CutPasteId"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Rows are recycled through a ViewHolder kept in the view's tag. Only a new row inflates
		// the layout and looks up its two text views.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_input_list_item, null);
			holder = new ViewHolder(input);
			holder.title = ((TextView) convertView.findViewById(R.id.tv_title));
			holder.content = ((TextView) convertView.findViewById(R.id.tv_content));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InputListData item = (InputListData) input.items.get(position);
		holder.title.setText(item.getTitle());
		// Date and hour rows show their content as stored, for example "09:05".
		if ((INPUTFLAG.FLAG_DATE == item.getFlag()) || (INPUTFLAG.FLAG_HOUR == item.getFlag())) {
			holder.content.setText(item.getContent());
		} else if (INPUTFLAG.FLAG_BSTIMETYPE == item.getFlag()) {
			// Time type content is a number from 1 to 4 mapped to a label; other values clear the
			// text, so a recycled row does not keep its previous label.
			if (1 == NumberUtils.parseInt(item.getContent())) {
				holder.content.setText("\u9910\u540e");
			} else if (2 == NumberUtils.parseInt(item.getContent())) {
				holder.content.setText("\u9910\u524d");
			} else if (3 == NumberUtils.parseInt(item.getContent())) {
				holder.content.setText("\u7761\u524d");
			} else if (4 == NumberUtils.parseInt(item.getContent())) {
				holder.content.setText("\u51cc\u6668");
			} else {
				holder.content.setText("");
			}
		} else {
			// Every other row is a glucose value and gets the unit added, so content "5.6" shows
			// as "5.6 mmol/L".
			holder.content.setText(item.getContent() + " mmol/L");
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
}
