/*
 * On any click, opens the other-type landscape screen through FatOtherTypeLandscape.start, passing
 * this landscape and 0.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

final class FatTreadLandscapeOtherClickListener implements View.OnClickListener{
    FatTreadLandscapeOtherClickListener( FatTreadLandscape landscape ){
        this.landscape = landscape;
    }
    
    final FatTreadLandscape landscape;

    @Override
    public final void onClick( View view ){
        FatOtherTypeLandscape.start( this.landscape, 0 );
    }
}
