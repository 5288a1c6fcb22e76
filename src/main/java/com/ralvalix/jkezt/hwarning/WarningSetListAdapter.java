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

/**
 * Renders fragment.warningItems. Title rows are disabled, and fragment.bindItemState finishes each
 * row.
 */
final class WarningSetListAdapter extends BaseAdapter {
	private Context context;

	public WarningSetListAdapter(SgFragment paramSgFragment,
			Context paramContext) {
		super();
		fragment = paramSgFragment;
		this.context = paramContext;
	}

	public int getCount() {
		return fragment.warningItems.size();
	}

	public Object getItem(int paramInt) {
		return fragment.warningItems.get(paramInt);
	}

	/**
	 * The position doubles as the id, so ids change whenever the list changes.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@SuppressLint("InflateParams")
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

		WarningItemHolder holder = null;

		// A new row caches its views in a holder stored in the tag. A recycled row takes that
		// holder back.
		if (paramView == null) {

			holder = new WarningItemHolder(fragment);
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.ls_jkez_warning_set_list_item, null);
			holder.titleView = ((TextView) paramView.findViewById(R.id.tv_title));
			holder.contentView = ((TextView) paramView.findViewById(R.id.tv_content));
			holder.tagView = ((TextView) paramView.findViewById(R.id.tv_tag));
			holder.unitView = ((TextView) paramView.findViewById(R.id.tv_unit));
			holder.arrowView = ((ImageView) paramView.findViewById(R.id.iv_arrow));
			holder.lineView = ((TextView) paramView.findViewById(R.id.tv_line));

			paramView.setTag(holder);

		} else {

			holder = (WarningItemHolder) paramView.getTag();
		}

		WarningSetListData data = (WarningSetListData) fragment.warningItems
				.get(paramInt);

		// Each branch below sets visibility explicitly, because a recycled view keeps the state of
		// the row it showed before.
		if (1 == data.getTagState()) {
			
			holder.tagView.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.tagView.setVisibility(View.GONE);
		}

		holder.titleView.setText(data.getTitle());
		
		// The range appears only when min is set, as "min ~ max", for example "60 ~ 100".
		if (data.getMinValue() != null) {
			
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(data.getMinValue() + " ~ "
					+ data.getMaxValue());
			
		} else {
			
			holder.contentView.setVisibility(View.GONE);
		}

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

		if (data.isLineVisible()) {
			
			holder.lineView.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.lineView.setVisibility(View.GONE);
		}

		// This runs last, so anything it sets overrides the values applied above.
		SgFragment.applyTitleStyle(fragment, holder, data);
		return paramView;
	}

	@Override
	public boolean isEnabled(int paramInt) {

		WarningSetListData data = (WarningSetListData) fragment.warningItems
				.get(paramInt);

		// Title rows cannot be clicked or selected. All other rows use the BaseAdapter default.
		if (WarningSetListData.WARNINGSETTYPE.TYPE_TITLE == data.getType()) {
			
			return false;
		}

		return super.isEnabled(paramInt);
	}

	final SgFragment fragment;
}
