package com.ralvalix.jkezt.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的列表。列表头固定占第0行，所以条目的位置从1开始。
 */
public final class XListView extends ListView {
	private final TextView headerText;
	private final TextView footerText;
	private boolean pullRefreshEnable = true;
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = addRow(context, "下拉刷新");
		headerText.setVisibility(View.GONE);
		addHeaderView((View) headerText.getParent(), null, false);
		footerText = addRow(context, "查看更多");
		addFooterView((View) footerText.getParent(), null, false);
	}

	private static TextView addRow(Context context, String text) {
		LinearLayout row = new LinearLayout(context);
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 16, 0, 16);
		row.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return textView;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			headerText.setVisibility(View.GONE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 在列表顶部向下拉时显示刷新提示
			if (pullRefreshEnable && getFirstVisiblePosition() == 0 && lastY >= 0 && event.getRawY() - lastY > 0) {
				headerText.setText("松开刷新");
				headerText.setVisibility(View.VISIBLE);
			}
			break;
		default:
			lastY = -1;
			headerText.setVisibility(View.GONE);
			break;
		}
		return super.onTouchEvent(event);
	}
}
