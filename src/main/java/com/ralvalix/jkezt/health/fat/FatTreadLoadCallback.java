package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class FatTreadLoadCallback implements FatCallback{
    FatTreadLoadCallback( FatTreadReloadTask task ){
        this.owner = task;
    }
    
    final FatTreadReloadTask owner;
    
    @Override
    public final void onConnectStateError( ConnectUtils.CONNECTSTATE state ){
        // A failure shows no message and only runs stopLoading.
        this.owner.tread.stopLoading();
    }
    
    @Override
    public final void onDataLoaded( List< FatData > models, FatData newestTips ){
        // 首次加载时先清空已有数据
        if ( this.owner.loadMode == 0 )
            this.owner.tread.dataList.removeAll( this.owner.tread.dataList );
        // The list is re-sorted with dateComparator after each load, so the display order does not
        // follow the server order.
        this.owner.tread.dataList.addAll( models );
        Collections.sort( this.owner.tread.dataList, this.owner.tread.dateComparator );
        this.owner.tread.adapter.updateData( this.owner.tread.dataList,
            this.owner.tread.currentType );
        this.owner.tread.relayout();
        // Only a first load (loadMode 0) runs scrollDelayed with 10.
        if ( this.owner.loadMode == 0 )
            this.owner.tread.scrollDelayed(10 );
        // Runs on both the success and the failure path.
        this.owner.tread.stopLoading();
    }
}
