/*
 * Shows UserInfo.items in the list. It reads the activity's list directly, so the count and the
 * rows follow any change once notifyDataSetChanged is called. Each row shows the model's title and
 * content, with "cm" added to the height row. Recycled rows reuse the UserInfoViewHolder stored in
 * the view's tag.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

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

final class UserInfoAdapter extends BaseAdapter
{

	final UserInfo userInfo;
	private Context context;

	public UserInfoAdapter(UserInfo userinfo, Context context)
	{
		super();
		userInfo = userinfo;
		this.context = context;
	}

	public final int getCount()
	{
		return userInfo.items.size();
	}

	public final Object getItem(int position)
	{
		return userInfo.items.get(position);
	}

	public final long getItemId(int position)
	{
		// The row id is simply the position.
		return (long) position;
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	public final View getView(int position, View view, ViewGroup viewgroup)
	{
		UserInfoViewHolder userinfoviewholder;
		// A row is inflated only when no recycled view is passed in. The holder saves looking up
		// the two text views again on reuse.
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.ls_jkez_userinfo_list_item, null);
			userinfoviewholder = new UserInfoViewHolder(userInfo);
			userinfoviewholder.title = (TextView) view.findViewById(R.id.tv_title);
			userinfoviewholder.content = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(userinfoviewholder);
		}
		else
		{
			userinfoviewholder = (UserInfoViewHolder) view.getTag();
		}
		UserInfoListModel userinfolistmodel = (UserInfoListModel) userInfo.items.get(position);
		userinfoviewholder.title.setText(userinfolistmodel.getTitle());
		if (USERINFOFLAG.FLAG_HEIGHT == userinfolistmodel.getFlag())
		{
			// Height content "170" is shown as "170cm". Null content shows as "nullcm".
			userinfoviewholder.content.setText((new StringBuilder()).append(userinfolistmodel.getContent()).append("cm").toString());
		}
		else
		{
			userinfoviewholder.content.setText(userinfolistmodel.getContent());
		}
		return view;
	}

	public final boolean isEnabled(int position)
	{
		return super.isEnabled(position);
	}
}
