/*
 * Click listener that closes the UserHeadimg screen it holds; it saves or uploads nothing.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class UserHeadImageCloseListener implements  View.OnClickListener {

    private UserHeadimg headimg;
    
    UserHeadImageCloseListener( UserHeadimg userheadimg ) {
        this.headimg = userheadimg;
    }
    
	public final void onClick(View v) {
		
		headimg.finish();
		
	}
}
