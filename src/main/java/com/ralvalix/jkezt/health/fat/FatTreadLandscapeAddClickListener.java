/*
 * Opens a month picker for the landscape tread when the network is available and passes the chosen
 * month on to loadMonth.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.DateWheelDialog;

final class FatTreadLandscapeAddClickListener implements View.OnClickListener{
    FatTreadLandscapeAddClickListener( FatTreadLandscape landscape ){
        this.landscape = landscape;
    }
    
    final FatTreadLandscape landscape;
    
    @Override
    public final void onClick( View view ){
        if ( !NetworkUtils.isNetworkAvailable( this.landscape ) ){
            Toast.makeText( this.landscape, "请先检查网络",
                Toast.LENGTH_SHORT ).show();
            return;
        }
        // The dialog is created with mode 1 and its date listener is set only after show, wrapping
        // this listener so it can reach the landscape.
        DateWheelDialog dialog = new DateWheelDialog( this.landscape,
            false, 1 );
        dialog.show();
        dialog.setOnDateSelectListener( new FatTreadLandscapeInputListener( this ) );
    }
}
