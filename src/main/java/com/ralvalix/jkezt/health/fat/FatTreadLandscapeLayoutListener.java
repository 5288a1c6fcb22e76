/*
 * Runs once, after the scroll view's layout, to copy its size into the landscape's width fields
 * before relayout.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

final class FatTreadLandscapeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    FatTreadLandscapeLayoutListener( FatTreadLandscape landscape ){
        this.landscape = landscape;
    }
    
    final FatTreadLandscape landscape;
    
    @SuppressLint( "NewApi" )
    @Override
    public final void onGlobalLayout(){
        // Removing itself first keeps later layout passes from repeating this; below API 16 only
        // the older method name exists.
        if ( ScreenUtils.sdkVersion < 16 )
            this.landscape.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener( this );
        else
            this.landscape.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener( this );

        // baseWidth is the scroll view width less 38 px and itemWidth is the view's height; both
        // are set before relayout and refreshDelayed run.
        this.landscape.baseWidth = this.landscape.scrollView
            .getWidth() - 38;
        this.landscape.itemWidth = this.landscape.scrollView
            .getHeight();
        this.landscape.relayout();
        this.landscape.refreshDelayed();
    }
}
