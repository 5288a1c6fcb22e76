/*
 * A ListView with a text header row for pull-to-refresh and a text footer row for load-more.
 * onTouchEvent tracks the raw Y position from the press. Pulling down at the top shows the header,
 * and lifting while it is shown sets refreshing and calls onRefresh. Lifting after an upward drag
 * with the last row visible, or tapping the footer, calls startLoadMore. The refreshing and
 * loading flags block repeat calls until the owner calls stopRefresh or stopLoadMore.
 */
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
	/**
	 * -1 means no press is being tracked; it is reset after every action other than down and move.
	 */
	private float lastY = -1;
	private IXListViewListener listViewListener;
	private boolean refreshing = false;
	private boolean loading = false;
	private String refreshTime;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = addRow(context, "下拉刷新");
		headerText.setVisibility(View.GONE);
		// Header and footer are added as non-selectable rows, so they count in getCount and in
		// item positions.
		addHeaderView((View) headerText.getParent(), null, false);
		footerText = addRow(context, "查看更多");
		addFooterView((View) footerText.getParent(), null, false);
		((View) footerText.getParent()).setOnClickListener(new XListViewFooterClickListener(this));
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	/** 上次刷新的时间，下拉时显示在提示下面 **/
	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	public void stopRefresh() {
		// Clearing the flag lets the next pull refresh again; if it is left set, pulls no longer
		// show the header.
		refreshing = false;
		headerText.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	void startLoadMore() {
		// Runs only when not already loading, a listener is set and the footer is visible, so
		// setPullLoadEnable(false) turns off both the drag path and the tap path.
		if (!loading && listViewListener != null && footerText.getVisibility() == View.VISIBLE) {
			loading = true;
			footerText.setText("正在加载...");
			listViewListener.onLoadMore();
		}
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
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && lastY >= 0 && event.getRawY() - lastY > 0) {
				// The last refresh time goes on a second line only when one has been set.
				headerText.setText(refreshTime == null ? "松开刷新" : "松开刷新\n最近更新：" + refreshTime);
				headerText.setVisibility(View.VISIBLE);
			}
			break;
		// Every action except down and move lands here, including cancel; a cancel hides the
		// header without refreshing unless a refresh is already running.
		default:
			// 下拉后松开：刷新；在底部上拉后松开：加载更多
			if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && listViewListener != null
					&& headerText.getVisibility() == View.VISIBLE) {
				refreshing = true;
				headerText.setText("正在刷新...");
				listViewListener.onRefresh();
			} else if (!refreshing) {
				headerText.setVisibility(View.GONE);
			}
			// Load-more needs an upward drag with the last row, the footer, visible. For example,
			// a press at rawY 800 and a lift at 600 while getLastVisiblePosition equals getCount()
			// - 1.
			if (event.getAction() == MotionEvent.ACTION_UP && lastY >= 0 && event.getRawY() < lastY
					&& getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			lastY = -1;
			break;
		}
		return super.onTouchEvent(event);
	}
}
