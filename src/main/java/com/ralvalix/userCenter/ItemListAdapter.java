/*
 * Feeds a list of UserProfile items to a ListView. getView inflates a row once, caches its four
 * TextViews in an ItemViewHolder stored as the row's tag, and refills them on every bind. Taps on
 * a row's title and detail views reach the ActionHandler given to setListener as codes 0 and 2.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends BaseAdapter
{
    /**
     * Stays null until setListener is called; the click listeners check it on every tap, so taps
     * before then are dropped.
     */
    ActionHandler listener=null;
    public void setListener(ActionHandler listener)
	{
		this.listener=listener;
	}
    private LayoutInflater inflater;
    private List items;
    private List holders=new ArrayList();
    private List convertViews=new ArrayList();
    
    public ItemListAdapter(Context context, List items){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }
    
    public void setItems (List items)
    {
    	this.items = items;
    	// notifyDataSetChanged makes the ListView call getCount and getView again against the new
    	// list.
    	this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount(){
        // items must be non-null here, since the constructor and setItems store whatever list they
        // are given.
        return items.size();
    }

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder=new ItemViewHolder(this); 
        
        // A recycled row already carries its holder as tag, so the view lookups run only for
        // freshly inflated rows.
        if (convertView == null) {
        	convertView  = inflater.inflate(R.layout.layout_user_center_fragment_find_drugstore_item, null);
        	holder.titleView = (TextView) convertView.findViewById(R.id.amount);
  			holder.detailView = (TextView) convertView.findViewById(R.id.detail);
  			holder.countView = (TextView) convertView.findViewById(R.id.count);
  			holder.amountView = (TextView) convertView.findViewById(R.id.title);
  			convertView.setTag(holder);
        }else{
        	holder = (ItemViewHolder) convertView.getTag();
        }
        
        // Each item is cast to UserProfile, so a list holding any other type throws
        // ClassCastException here.
        holder.titleView.setText(((UserProfile)items.get(position)).getUserId());
        holder.detailView.setText(((UserProfile)items.get(position)).getUserName());
        
        
        holder.countView.setText(String.valueOf(((UserProfile)items.get(position)).getUserPhone()));
        holder.amountView.setText(String.valueOf(((UserProfile)items.get(position)).getUserAddress()));
        holder.titleView.setOnClickListener(new AdapterItemClickListener(this,position));
        holder.detailView.setOnClickListener(new AdapterItemAltClickListener(this,position));
        
        this.holders.add(holder);
        this.convertViews.add(convertView);
        return convertView;
	}
}
