/*
 * Extends SimpleAdapter so each row is first bound from its map by key, and the view named by the
 * second id then gets a bitmap decoded from the Base64 image of a matching HealthCollect item.
 */
package com.ralvalix.control;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.ralvalix.db.HealthCollect;

import java.util.List;
import java.util.Map;

/**
 * 健康资讯列表的适配器：行按 keys/ids 填写，第二个 id 的图片取条目已缓存的 Base64 图片
 */
public class ListItemAdapter extends SimpleAdapter {
	private final int[] ids;
	private List items;

	public ListItemAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] keys, int[] ids) {
		super(context, data, layout, keys, ids);
		this.ids = ids;
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		View image = view.findViewById(ids[1]);
		if (image instanceof ImageView && items != null && position < items.size()) {
			// Items are read in reverse order. With 5 items, position 0 uses index 4 and position
			// 1 uses index 3. A null or empty image string leaves the view as SimpleAdapter bound
			// it.
			String imgStr = ((HealthCollect) items.get(items.size() - 1 - position)).getImgStr();
			if (imgStr != null && imgStr.length() > 0) {
				// The image is decoded again on every getView call. Nothing is cached.
				byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);
				((ImageView) image).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			}
		}
		return view;
	}
}
