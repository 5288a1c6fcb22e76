/*
 * Click listener that opens the Setting_checkversion screen. It uses the stored Checkversion
 * twice: its activity is the context for the intent, and the same object then starts that intent.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;

final class CheckVersionClickListener implements  View.OnClickListener {

    private Checkversion checkversion;
    
    CheckVersionClickListener( Checkversion setting ){
    	this.checkversion = setting;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent( checkversion.getActivity(), Setting_checkversion.class);
		checkversion.startActivity( intent );
	}
}
