/*
 * Selects the tapped row in both the tread and its chart view, using position minus one, so list
 * position 1 selects index 0.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;
import android.widget.AdapterView;

final class FatTreadItemClickListener implements AdapterView.OnItemClickListener{
    FatTreadItemClickListener( FatTread tread ){
        this.tread = tread;
    }
    
    final FatTread tread;
    
    @Override
    public final void onItemClick( AdapterView< ? > parent, View view, int position, long id ){
        this.tread.selectItem(position - 1 );
        this.tread.treadView.setSelectedIndex( position - 1 );
    }
}
