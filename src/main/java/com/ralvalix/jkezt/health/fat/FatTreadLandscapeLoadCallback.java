/*
 * Merges a month's loaded fat records into the landscape tread, keeps them sorted by date and
 * scrolls to the newest one.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class FatTreadLandscapeLoadCallback implements FatCallback{
    FatTreadLandscapeLoadCallback( FatTreadLandscape landscape ){
        this.landscape = landscape;
    }
    
    final FatTreadLandscape landscape;
    
    @Override
    public final void onConnectStateError( ConnectUtils.CONNECTSTATE state ){
        // Only CONNECT_600 shows the no-data toast; other states just close the progress dialog.
        if ( state == ConnectUtils.CONNECTSTATE.CONNECT_600 )
            Toast.makeText( this.landscape, "你选择的月份没有数据啦", Toast.LENGTH_SHORT ).show();
        this.landscape.loadingDialog.dismissProgress();
    }
    
    @Override
    public final void onDataLoaded( List< FatData > models, FatData newestTips ){
        // An empty result skips the merge and relayout but still scrolls to newestTips, which the
        // record callbacks pass as null for an empty response.
        if ( models.size() != 0 ){
            this.landscape.dataList.addAll( models );
            Collections.sort( this.landscape.dataList,
                this.landscape.dateComparator );
            this.landscape.relayout();
        }
        this.landscape.scrollToData( newestTips );
        this.landscape.loadingDialog.dismissProgress();
    }
}
