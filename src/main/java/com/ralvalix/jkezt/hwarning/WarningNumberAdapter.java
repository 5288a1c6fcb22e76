package com.ralvalix.jkezt.hwarning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;

/**
 * Lists fragment.monitorNumbers as rows of title and number.
 */
final class WarningNumberAdapter extends BaseAdapter {
	private Context context;
	public WarningNumberAdapter(SgNumberFragment paramSgNumberFragment,
			Context paramContext) {
		super();
		fragment = paramSgNumberFragment;
		this.context = paramContext;
	}

	public int getCount() {
		return fragment.monitorNumbers.size();
	}

	public Object getItem(int paramInt) {
		return fragment.monitorNumbers.get(paramInt);
	}

	/**
	 * The position is used as the id, so ids are not stable across list changes.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@SuppressLint("InflateParams")
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		NumberItemHolder holder = null;
		// A recycled row reuses the holder from its tag. Title and number are both rebound on
		// every call, so no stale text remains.
		if (paramView == null) {
			holder = new NumberItemHolder(fragment);
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.ls_jkez_sg_number_fragment_list_item,
					null);
			holder.titleView = ((TextView) paramView
					.findViewById(R.id.tv_title));
			holder.numberView = ((TextView) paramView
					.findViewById(R.id.tv_number));

			paramView.setTag(holder);
		} else {
			holder = (NumberItemHolder) paramView.getTag();
		}

		WarningSetListData localReminderData = (WarningSetListData) fragment.monitorNumbers
				.get(paramInt);
		holder.titleView.setText(localReminderData.getTitle());
		holder.numberView.setText(localReminderData.getNumber());

		return paramView;
	}

	/**
	 * Every row stays enabled, as this defers to the BaseAdapter default.
	 */
	@Override
	public boolean isEnabled(int paramInt) {
		return super.isEnabled(paramInt);
	}

	final SgNumberFragment fragment;
}
