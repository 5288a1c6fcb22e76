/*
 * Scrolls the landscape chart toward its last data point, but only when there are more than five
 * records.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class FatTreadLandscapeScrollRunnable implements Runnable{
    FatTreadLandscapeScrollRunnable( FatTreadLandscape landscape ){
        this.landscape = landscape;
    }
    
    final FatTreadLandscape landscape;

    @Override
    public final void run(){
        if ( this.landscape.dataList.size() > 5 ){
            // Offset is baseWidth divided by visiblePointCount, times the index of the last
            // record.
            int px = (int)( this.landscape.baseWidth / DrawConstants.visiblePointCount * ( this.landscape.dataList
                .size() - 1 ) );
            this.landscape.scrollView.scrollTo( px, 0 );
        }
    }
}
