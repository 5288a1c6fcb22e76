/*
 * Turns horizontal drags on the chart region into smooth scrolls of the tread's list while the
 * tread is in page 1.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class FatTreadDragListener implements RegionListener{
    FatTreadDragListener( FatTread tread ){
        this.tread = tread;
    }
    
    final FatTread tread;
    
    @Override
    public final void onComplete(){
        tread.currentPage = 1;
    }
    
    @SuppressLint( "NewApi" )
    @Override
    public final void onRegionChanged( int curX, int curY, int oldX, int oldY ){
        if ( tread.dataList == null )
            return;
        if ( tread.dataList.size() == 0 )
            return;
        if ( curX == oldX )
            return;
        // Page 2 is set by the list's scroll listener on touch scrolling; while it holds, drags
        // here do nothing.
        if ( 1 == tread.currentPage ){
            StringBuilder sb = new StringBuilder();
            sb.append( "hor onScroll x:" );
            sb.append( curX );
            sb.append( " Y:" );
            sb.append( curY );
            sb.append( " oldx:" );
            sb.append( oldX );
            sb.append( " oldy:" );
            sb.append( oldY );
            tread.baseWidth = tread.scrollOffset * tread.dataList.size();
            // Drag distance is scaled from chart width to list width, e.g. scrollOffset 50 with 10
            // items gives 500; a 20 px left drag over contentWidth 1000 scrolls the list 10 px
            // forward.
            float px = tread.baseWidth * ( oldX - curX ) / tread.contentWidth;
            tread.listView.smoothScrollBy( (int)px, 10 );
        }
    }
}
