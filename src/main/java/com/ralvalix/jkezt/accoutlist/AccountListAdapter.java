/*
 * Shows a list of account entries in a swipe-menu list: createView inflates a row and stores its
 * child views in a holder kept as the view's tag, and bindView reads that holder back to fill the
 * row for one position. The accounts list reference is read by getCount, getItem and bindView.
 * setAccounts replaces it and asks the list to redraw, while setAccountsWithoutRefresh replaces it
 * silently, so the caller must notify later. Clicks on a row's menu area go to an
 * ItemClickListener built from this adapter, the position and that row's swipe layout.
 */
package com.ralvalix.jkezt.accoutlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.swipemenulistview.SwipeLayout;
import com.ralvalix.jkezt.swipemenulistview.SwipeMenuBaseAdapter;
import com.ralvalix.jkezt.utils.FileUtils;

import java.util.List;

/**
 * @Title: AccountListAdapter
 * @Description: 侧拉删除菜单listView
 */

public final class AccountListAdapter extends SwipeMenuBaseAdapter {
    private Context context;
    private List accounts;//成员列表

    public AccountListAdapter(Context context, List accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View createView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.ls_jkez_account_list_item, null);
        AccountViewHolder holder = new AccountViewHolder();
        holder.headImage = (ImageView) v.findViewById(R.id.iv_head);
        holder.nameText = (TextView) v.findViewById(R.id.tv_name);
        holder.lineText = (TextView) v.findViewById(R.id.tv_line);
        holder.checkImage = (ImageView) v.findViewById(R.id.iv_check);
        holder.swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
        holder.menuLayout = (LinearLayout) v.findViewById(R.id.ll_menu);
        // bindView casts the tag straight back to AccountViewHolder, so every view it receives
        // must have been made here.
        v.setTag(holder);
        return v;
    }

    @Override
    public final void bindView(int position, View view) {
        AccountViewHolder holder = (AccountViewHolder) view.getTag();
        // A fresh listener is attached on each bind because rows are reused, and a reused row must
        // report its current position rather than the one it was first bound to.
        holder.menuLayout.setOnClickListener(new ItemClickListener(this,position,holder.swipeLayout));
        AccountData accountProfile = (AccountData) accounts.get(position);
        String head = accountProfile.getHeadImage();
        // When loadImage returns false, a default head picture is set so a reused row does not
        // keep the previous account's image.
        if(!FileUtils.loadImage(holder.headImage,head)){
            holder.headImage.setImageResource(R.drawable.ls_jkez_pic_headimg);
        }

        // Both branches show the check mark only when the user id equals
        // GlobalConfig.userProfile.getPassword(), and set it to GONE otherwise, which clears it on
        // reused rows. They differ only in the name text: the nickname, or the head image string
        // when the nickname is null.
        if (accountProfile.getNickName() != null) {
            if(accountProfile.getUserId().equals(GlobalConfig.userProfile.getPassword())){
                holder.checkImage.setVisibility(View.VISIBLE);
            }else{
                holder.checkImage.setVisibility(View.GONE);
            }

            holder.nameText.setText(accountProfile.getNickName());
        } else {
            if(accountProfile.getUserId().equals(GlobalConfig.userProfile.getPassword())){
                holder.checkImage.setVisibility(View.VISIBLE);
            }else{
                holder.checkImage.setVisibility(View.GONE);
            }

            holder.nameText.setText(accountProfile.getHeadImage());
        }
        if (position == accounts.size() - 1) {
        }
    }

    AccountClickListener listener;

    public final void setListener(AccountClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list reference itself (the list is not copied) and triggers a redraw; later
     * changes to the passed list show up here.
     */
    public final void setAccounts(List accounts) {
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public final void setAccountsWithoutRefresh(List accounts) {
        this.accounts = accounts;
    }

    @Override
    public final int getCount() {
        return accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        return super.isEnabled(position);
    }
}
