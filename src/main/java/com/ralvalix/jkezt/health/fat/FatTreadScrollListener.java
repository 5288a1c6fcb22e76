/*
 * Moves the chart's scroll view in step with the list while the user drives the list, and marks
 * that mode by setting currentPage to 2 on touch scrolling.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class FatTreadScrollListener implements AbsListView.OnScrollListener{
    FatTreadScrollListener( FatTread tread, float position ){
        this.tread = tread;
        this.position = position;
    }
    
    final FatTread tread;
    
    /**
     * Per-item width; times the item count it gives baseWidth.
     */
    final float position;
    
    @Override
    public final void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount ){
        if ( 2 == tread.currentPage ){
            tread.baseWidth = this.position * tread.dataList.size();
            // ratio falls from 1 at the list top toward 0 at its end, so the chart starts at
            // contentWidth minus minValue and moves left; a scrollY of half (baseWidth −
            // valueStep) gives ratio 0.5.
            float ratio = 1F - tread.getListScrollY()
                / ( tread.baseWidth - DrawConstants.valueStep );
            int scaleX = (int)( ( tread.contentWidth - DrawConstants.minValue ) * ratio );
            tread.scrollView.scrollTo( scaleX, 0 );
        }
    }
    
    @Override
    public final void onScrollStateChanged( AbsListView view, int scrollState ){
        StringBuilder sb = new StringBuilder();
        sb.append( "listView scroll changed...scrollstate:" );
        sb.append( scrollState );
        switch ( scrollState ){
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            // Touch scrolling takes over from the chart's drag listener, which acts only in page
            // 1.
            tread.currentPage = 2;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            break;
        default:
            break;
        }
    }
}
