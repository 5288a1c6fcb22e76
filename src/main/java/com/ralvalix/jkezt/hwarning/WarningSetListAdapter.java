/*
 * Binds fragment.warningItems to rows with a title, optional range text, unit, tag, arrow and
 * divider line. Each of these is shown or hidden from the row's WarningSetListData. Rows are
 * recycled through a holder kept as the view's tag. After the standard fields are set,
 * SgFragment.applyTitleStyle receives the holder and data. Rows of type TYPE_TITLE are reported as
 * disabled.
 */
package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;

final class WarningSetListAdapter extends BaseAdapter {
	private Context context;

	public WarningSetListAdapter(SgFragment sgFragment,
			Context ctx) {
		super();
		fragment = sgFragment;
		this.context = ctx;
	}

	public int getCount() {
		return fragment.warningItems.size();
	}

	public Object getItem(int position) {
		return fragment.warningItems.get(position);
	}

	/**
	 * Ids are positions, so they do not follow an item when warningItems changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every field below is set in both branches, so a recycled row never keeps the visibility
		// or text of the row it showed before.
		WarningItemHolder holder = null;

		if (convertView == null) {

			holder = new WarningItemHolder(fragment);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.ls_jkez_warning_set_list_item, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
			holder.contentView = ((TextView) convertView.findViewById(R.id.tv_content));
			holder.tagView = ((TextView) convertView.findViewById(R.id.tv_tag));
			holder.unitView = ((TextView) convertView.findViewById(R.id.tv_unit));
			holder.arrowView = ((ImageView) convertView.findViewById(R.id.iv_arrow));
			holder.lineView = ((TextView) convertView.findViewById(R.id.tv_line));

			convertView.setTag(holder);

		} else {

			holder = (WarningItemHolder) convertView.getTag();
		}

		WarningSetListData data = (WarningSetListData) fragment.warningItems
				.get(position);

		// Only a tag state of exactly 1 shows the tag, and any other value hides it. The arrow
		// state below follows the same rule.
		if (1 == data.getTagState()) {
			
			holder.tagView.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.tagView.setVisibility(View.GONE);
		}

		holder.titleView.setText(data.getTitle());
		
		// Only the min value is checked before showing the range. The text reads "min ~ max", e.g.
		// "60 ~ 100".
		if (data.getMinValue() != null) {
			
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(data.getMinValue() + " ~ "
					+ data.getMaxValue());
			
		} else {
			
			holder.contentView.setVisibility(View.GONE);
		}

		// The unit view is shown only when the row has a non-null unit. Otherwise it is removed
		// from layout with GONE.
		if (data.getUnit() != null) {
			
			holder.unitView.setVisibility(View.VISIBLE);
			holder.unitView.setText(data.getUnit());
			
		} else {
			
			holder.unitView.setVisibility(View.GONE);
		}

		if (1 == data.getArrowState()) {
			
			holder.arrowView.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.arrowView.setVisibility(View.GONE);
		}

		// The divider line follows a boolean flag rather than an int state.
		if (data.isLineVisible()) {
			
			holder.lineView.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.lineView.setVisibility(View.GONE);
		}

		// Called last, so whatever it changes is applied on top of the settings above.
		SgFragment.applyTitleStyle(fragment, holder, data);
		return convertView;
	}

	/**
	 * Title rows report disabled, so ListView does not treat them as clickable or selectable.
	 * Every other row falls back to BaseAdapter's default.
	 */
	@Override
	public boolean isEnabled(int position) {

		// Each element must be a WarningSetListData, otherwise this cast throws
		// ClassCastException.
		WarningSetListData data = (WarningSetListData) fragment.warningItems
				.get(position);

		if (WarningSetListData.WARNINGSETTYPE.TYPE_TITLE == data.getType()) {
			
			return false;
		}

		return super.isEnabled(position);
	}

	final SgFragment fragment;
}
