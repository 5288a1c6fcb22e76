/*
 * Click listener that closes the UserHeight screen it was given, without saving anything.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class UserHeightCloseListener implements  View.OnClickListener {

    private UserHeight userHeight;
    
    UserHeightCloseListener( UserHeight height ) {
        userHeight = height;
    }
    
	public final void onClick(View v) {
	    userHeight.finish();
	}
}
