/*
 * A plain View usable from XML layouts; it adds no drawing or behaviour of its own.
 */
package com.ralvalix.jkezt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 血氧测量中显示的波形区域（测量中显示，结束后隐藏）
 */
public class PathView extends View {
	public PathView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
