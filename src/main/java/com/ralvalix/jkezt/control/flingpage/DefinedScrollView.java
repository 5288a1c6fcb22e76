/*
 * A plain ScrollView subclass with only the XML-inflation constructor; it adds no behaviour.
 */
package com.ralvalix.jkezt.control.flingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 体重页面的纵向滚动区域
 */
public class DefinedScrollView extends ScrollView {

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
