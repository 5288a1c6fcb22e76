/*
 * Keeps the list in step with a chart position: selects that item and scrolls its row into view.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class FatTreadPositionListener implements ProgressCallback{
    FatTreadPositionListener( FatTread tread ){
        this.tread = tread;
    }
    
    final FatTread tread;
    
    @SuppressLint( "NewApi" )
    @Override
    public final void onProgress( int position ){
        if ( tread.dataList.size() == 0 )
            return;
        tread.selectItem(position );
        // The row settles twice scrollOffset below the top, e.g. 80 px for an offset of 40.
        float topOffset = tread.scrollOffset * 2.0F;
        tread.listView.smoothScrollToPositionFromTop( position, (int)topOffset );
    }
}
