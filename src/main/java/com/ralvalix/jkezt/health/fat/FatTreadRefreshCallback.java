/*
 * Adds a month's loaded records to the portrait tread, re-sorts by date, refreshes the adapter for
 * the current type and scrolls to the newest record.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class FatTreadRefreshCallback implements FatCallback{
    FatTreadRefreshCallback( FatTread tread ){
        this.tread = tread;
    }
    
    final FatTread tread;
    
    @Override
    public final void onConnectStateError( ConnectUtils.CONNECTSTATE state ){
        // Only CONNECT_600 shows the no-data toast; every state still dismisses the progress
        // dialog.
        if ( state == ConnectUtils.CONNECTSTATE.CONNECT_600 )
            Toast.makeText( this.tread, "你选择的月份没有数据啦", Toast.LENGTH_SHORT ).show();
        this.tread.loadingDialog.dismissProgress();
    }
    
    @Override
    public final void onDataLoaded( List< FatData > models, FatData newestTips ){
        // With no new records the adapter and layout stay as they are, but the scroll to
        // newestTips still runs.
        if ( models.size() != 0 ){
            this.tread.dataList.addAll( models );
            Collections.sort( this.tread.dataList, this.tread.dateComparator );
            this.tread.adapter.updateData( this.tread.dataList, this.tread.currentType );
            this.tread.relayout();
        }
        this.tread.scrollToData(newestTips );
        this.tread.loadingDialog.dismissProgress();
    }
}
