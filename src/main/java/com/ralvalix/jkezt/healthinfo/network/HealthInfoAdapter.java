/*
 * Adapter that shows a list of HealthInfoData items in a ListView. It reuses row views through a
 * ViewHolder stored in the view tag, and fills in title, summary, formatted date and hit count. It
 * loads the icon through ImageLoader from the src attribute found in each item's image HTML.
 * updateItems swaps the backing list and refreshes the view, and clearImageCache empties the
 * loader's memory cache.
 */
package com.ralvalix.jkezt.healthinfo.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.healthinfo.imageloader.ImageLoader;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.List;

public final class HealthInfoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Raw list; every element must be a HealthInfoData, since getView casts it.
	 */
	private List items;
	private ImageLoader imageCache;

	public HealthInfoAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		// Each adapter owns its own loader and memory cache.
		imageCache = new ImageLoader(context);
	}

	public final void clearImageCache() {
		imageCache.clearMemoryCache();
	}

	public final void updateItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A fresh row is inflated only when no recycled view is offered; a recycled one carries
		// its holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.ls_jkez_health_info_list_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.content = (TextView) view.findViewById(R.id.tv_content);
			holder.read = (TextView) view.findViewById(R.id.tv_read);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		HealthInfoData data = (HealthInfoData) items.get(position);
		holder.title.setText(data.getTitle());
		holder.content.setText(data.getSummary());
		// The stored date string is parsed, then reformatted for display.
		String time = DateUtils.formatTime(DateUtils.parseDate(data.getDate()));
		holder.time.setText(time);
		holder.read.setText(data.getHits());
		String imageStr = data.getImageUrl();
		String imageUrl = null;
		// the image field holds HTML; take the value of its src attribute
		if (imageStr != null && imageStr.indexOf("src=\"") >= 0) {
			// 5 is the length of src=", so the substring starts at the URL. For <img src="a.jpg"
			// />, the rest is a.jpg" />, the quote is at index 5, and the URL is a.jpg.
			int offset = 5;
			String picNameStr = imageStr.substring(
					imageStr.indexOf("src=\"") + offset, imageStr.length());
			int end = picNameStr.indexOf('\"');
			// Without a closing quote there is no URL, and no image is requested.
			String picName = end >= 0 ? picNameStr.substring(0, end) : null;
			if (picName != null)
				imageUrl = picName;
		}
		// Rows without a URL leave the icon view as it was.
		if (imageUrl != null) {
			imageCache.displayImage(imageUrl, holder.icon, false);
		}
		return view;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Defers to BaseAdapter, so every row stays enabled.
		return super.isEnabled(position);
	}
}
