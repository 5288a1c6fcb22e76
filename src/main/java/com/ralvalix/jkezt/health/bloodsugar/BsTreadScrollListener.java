package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class BsTreadScrollListener implements OnScrollListener{
	final BsTread tread;
	final float ratio;
	
	BsTreadScrollListener(BsTread tread, float ratio){
		this.tread = tread;
		this.ratio = ratio;
	}
	
    /**
     * When scrollLeader is 2, the list leads and the horizontal chart follows. The list at the top
     * maps to the far right of the chart. Example: contentWidth 1000, minValue 400, listHeight
     * 2000, valueStep 500. listScrollY 0 gives scrollX 600, and listScrollY 1500 gives 0.
     */
    public final void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount,
	        int totalItemCount) {
	    if (2 == tread.scrollLeader) {
	        tread.listHeight = tread.shownData.size() * ratio;
	        // getListScrollY returns an int; listHeight and valueStep are floats, so the ratio
	        // is a float.
	        int scrollX = (int) ((tread.contentWidth - DrawConstants.minValue) * (1 - (float)BsTread.getListScrollY(tread)
	                / (tread.listHeight - DrawConstants.valueStep)));
	        tread.scrollView.scrollTo(scrollX, 0);
	    }
    }
    
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
	    new StringBuilder("listView scroll changed...scrollstate:").append(scrollState);
	    // 状态有三种： 
	    // OnScrollListener.SCROLL_STATE_TOUCH_SCROLL 手指在屏幕上滑动Listview
	    // OnScrollListener.SCROLL_STATE_FLING 快速滑动后，手指离开屏幕，惯性等动作
	    // OnScrollListener.SCROLL_STATE_IDLE 停止状态
	    switch (scrollState) {
	        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	            // A touch-scroll makes the list the leading view for syncing. Fling and idle keep
	            // whichever view leads.
	            tread.scrollLeader = 2;
	            break;
	        case OnScrollListener.SCROLL_STATE_FLING:
	            break;
	        case OnScrollListener.SCROLL_STATE_IDLE:
	            break;
	    }
	}
    
}
