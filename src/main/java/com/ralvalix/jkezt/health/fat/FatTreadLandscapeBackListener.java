/*
 * Closes the landscape tread screen on click and then applies the exit animation from
 * ActivityUtils to it.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class FatTreadLandscapeBackListener implements View.OnClickListener{
    FatTreadLandscapeBackListener( FatTreadLandscape landscape ){
        this.landscape = landscape;
    }
    
    final FatTreadLandscape landscape;
    
    @Override
    public final void onClick( View view ){
        this.landscape.finish();
        ActivityUtils.applyExitAnimation( this.landscape );
    }
}
