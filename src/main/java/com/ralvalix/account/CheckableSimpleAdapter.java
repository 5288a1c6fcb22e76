/*
 * Binds rows from a list of maps into views as SimpleAdapter does, but also sets Checkable views
 * from Boolean values and ImageViews from Bitmap values. Every row is inflated from
 * R.layout.spin_lanauage_item. getView inflates a row only when no recycled view is given, caches
 * the child view found for each id in the to array as the row's tag, then walks that cache. For
 * each cached view it reads the value stored under the matching from key.
 */
package com.ralvalix.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public  final class CheckableSimpleAdapter extends SimpleAdapter {
	private int[] toIds;
	private String[] fromKeys;
	private List items;
	private LayoutInflater inflater;
	private int layoutResId;
	
	public CheckableSimpleAdapter(Context context, List<? extends Map<String, ?>>
	data, int layout, String[] from, int[] to) {
		super(context, data, R.layout.spin_lanauage_item, from, to);
		items=data;
		layoutResId=R.layout.spin_lanauage_item;
		this.fromKeys = from;
		this.toIds = to;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
   }
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int bindRes = layoutResId;
		View v;
		// A new row looks up each id once and keeps the views in an array tag, so holder[i] lines
		// up with from[i] and to[i] on every later reuse.
		if (convertView == null) {
			v = inflater.inflate(bindRes, parent, false);
			final int[] to = toIds;
			final int count = to.length;
			final View[] holder = new View[count];
			for (int i = 0; i < count; i++) {
				holder[i] = v.findViewById(to[i]);
			}
			v.setTag(holder);
		}
		else {
			v = convertView;
		}
		Map dataSet = (Map) items.get(position);
		// A null map returns the row unchanged, so a recycled view keeps showing what it last
		// held.
		if (dataSet == null) {
			return v;
		}
		final View[] holder = (View[]) v.getTag();
		final String[] from = fromKeys;
		final int count = toIds.length;
		for (int i = 0; i < count; i++) {
			final View boundView = holder[i];
			if (boundView != null) {
				final Object data = dataSet.get(from[i]);
				String text = data == null ? "" : data.toString();
				if (text == null) {
					text = "";
				}
				// Checkable is tested before TextView, so a CheckBox gets setChecked instead of
				// text.
				if (boundView instanceof Checkable) {
					if (data instanceof Boolean) {
						((Checkable) boundView).setChecked((Boolean) data);
					}
					else {
						// A Checkable accepts only a Boolean value; any other value ends binding
						// with an exception.
						throw new IllegalStateException(boundView.getClass().getName() +" should be bound to a Boolean, not a " + data.getClass());
					}
				}
				else if (boundView instanceof TextView) {
					// Note: keep the instanceof TextView check at the bottom of these
					// ifs since a lot of views are TextViews (e.g. CheckBoxes).
					setViewText((TextView) boundView, text);
				}
				else if (boundView instanceof ImageView) {
					// An Integer is treated as a drawable resource id and a Bitmap is set
					// directly; any other value leaves the image as it was.
					if (data instanceof Integer) {
						setViewImage((ImageView) boundView, (Integer) data);
					}
					else if(data instanceof Bitmap){
						((ImageView) boundView).setImageBitmap((Bitmap)data);
					}
				}
				else {
					throw new IllegalStateException(boundView.getClass().getName() +
							" is not a " +
							" view that can be bounds by this SimpleAdapter");
				}
			}
		}
		return v;
	}

}
