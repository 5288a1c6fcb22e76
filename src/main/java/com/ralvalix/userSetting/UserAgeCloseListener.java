/*
 * Click listener that closes the UserAge screen it was given, without saving anything.
 */
package com.ralvalix.userSetting;

import android.view.View;

final class UserAgeCloseListener implements  View.OnClickListener {

    private UserAge userAge;
    
    UserAgeCloseListener( UserAge age ) {
        userAge = age;
    }
    
	public final void onClick(View v) {
	    userAge.finish();
	}
}
