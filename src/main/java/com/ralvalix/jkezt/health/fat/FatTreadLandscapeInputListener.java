/*
 * Receives the year and month picked in the landscape date dialog and reaches the landscape
 * through the add-click listener that created it.
 */
package com.ralvalix.jkezt.health.fat;

import com.ralvalix.jkezt.widget.DateSelectListener;

final class FatTreadLandscapeInputListener implements DateSelectListener{
    FatTreadLandscapeInputListener( FatTreadLandscapeAddClickListener listener ){
        this.owner = listener;
    }
    
    final FatTreadLandscapeAddClickListener owner;
    
    @Override
    public final void onDateSelected( String year, String month ){
        // Hands the selected year and month strings straight to loadMonth.
        this.owner.landscape.loadMonth( year, month );
    }
}
