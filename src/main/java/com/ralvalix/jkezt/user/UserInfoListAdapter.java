/*
 * Backs a list view with the entries of userinfo.itemList. Each entry is shown as a title row and
 * a content row, and height entries get a "cm" suffix. Rows are recycled through a ViewHolder
 * stored as the view's tag.
 */
package com.ralvalix.jkezt.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;

/**
 * 类名：UserInfoListAdapter.java
 * 描述：资料列表适配器
 */
final class UserInfoListAdapter extends BaseAdapter {
	/**
	 * The list is read on every call rather than copied, so changes to it appear only after the
	 * adapter is told its data changed.
	 */
	final Userinfo userinfo;
	private Context context;

	public UserInfoListAdapter(Userinfo userinfo, Context mContext) {
		this.userinfo = userinfo;
		this.context = mContext;
	}

	@Override
	public int getCount() {
		return userinfo.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return userinfo.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an entry when the list changes.
		return position;
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and the two findViewById lookups happen only for new rows; recycled rows reuse
		// the holder kept in the tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ls_jkez_userinfo_list_item, null);
			holder = new ViewHolder(userinfo);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 开始加载数据
		UserInfoListModel  model = (UserInfoListModel) userinfo.itemList.get(position);
		holder.titleView.setText(model.getTitle());
		if (USERINFOFLAG.FLAG_HEIGHT == model.getFlag()) {
			// For a height entry with content "175", the row shows "175cm".
			holder.contentView.setText(model.getContent()+"cm");
		} else {
			holder.contentView.setText(model.getContent());
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

}
