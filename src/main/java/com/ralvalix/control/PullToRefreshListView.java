/*
 * A ListView that turns a downward drag starting at the top row, and coming to rest with the last
 * row visible, into position events. One loading gate lets only a single event through until
 * finishLoading or setRefreshState reopens it. Each scroll also reports the first visible position
 * and the visible count to StatusListener.
 */
package com.ralvalix.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralvalix.bloodpressure.StatusListener;

/**
 * 下拉刷新、到底加载更多的列表：下拉后松开通知 1（重新加载第一页），滚到底部通知 2（加载更多）
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private PositionListener positionListener;
	private StatusListener statusListener;
	private Callback callback;
	/**
	 * 0 lets the next position event through. 1 blocks events until the current load or refresh
	 * reports that it has finished.
	 */
	private int loading;
	/**
	 * -1 means the current gesture did not start with the first row visible, so releasing it
	 * cannot trigger a refresh.
	 */
	private float downY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setMarker(Marker marker) {
	}

	public void setOnRefreshListener(Marker marker) {
	}

	public void setPositionListener(PositionListener listener) {
		positionListener = listener;
	}

	public void setOnRefreshStateListener(PositionListener listener) {
		// Sets the same field as setPositionListener. Whichever setter is called last wins.
		positionListener = listener;
	}

	public void setStatusListener(StatusListener listener) {
		statusListener = listener;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** 一次加载结束，可以再次加载 */
	public void finishLoading(int state) {
		loading = 0;
	}

	/** 一次刷新结束，可以再次刷新 */
	public void setRefreshState(int state) {
		loading = 0;
	}

	private void notifyPosition(int position) {
		// While a load is running, further pulls and bottom hits are dropped rather than queued.
		if (loading == 0 && positionListener != null) {
			loading = 1;
			positionListener.onPosition(position);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > 80) {
			notifyPosition(1);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		if (statusListener != null) {
			statusListener.onStatus(firstVisible, visibleCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Fires only once scrolling is idle, the list is not empty and the last row is visible.
		// callback.onDone runs even when the loading gate held back the event.
		if (state == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			notifyPosition(2);
			if (callback != null) {
				callback.onDone();
			}
		}
	}
}
