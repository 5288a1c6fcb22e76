/*
 * Opens a month picker for the portrait tread when the network is available; the picked date goes
 * to FatTreadInputListener.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.DateWheelDialog;

final class FatTreadRecordClickListener implements View.OnClickListener{
    FatTreadRecordClickListener( FatTread tread ){
        this.tread = tread;
    }
    
    final FatTread tread;
    
    @Override
    public final void onClick( View view ){
        if ( !NetworkUtils.isNetworkAvailable( this.tread ) ){
            Toast.makeText( this.tread, "请先检查网络", Toast.LENGTH_SHORT ).show();
            return;
        }
        // Mode 0 here, against mode 1 on the landscape screen; the date listener is attached after
        // show.
        DateWheelDialog dialog = new DateWheelDialog( this.tread, false, 0 );
        dialog.show();
        dialog.setOnDateSelectListener( new FatTreadInputListener( this ) );
    }
}
