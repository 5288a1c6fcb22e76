/*
 * Click listener that closes the UserCenter screen it holds and does nothing else.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class UserCenterCloseListener implements  View.OnClickListener {

    private UserCenter userCenter;
    
    UserCenterCloseListener( UserCenter center ) {
        userCenter = center;
    }
    
	public final void onClick(View v) {
	    userCenter.finish();
	}
}
