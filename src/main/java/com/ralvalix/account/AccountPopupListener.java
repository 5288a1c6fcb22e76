/*
 * Click handler for the Login activity's account field. It shows the saved-account popup and swaps
 * the arrow image when the window has focus and accounts exist, and otherwise dismisses the popup.
 */
package com.ralvalix.account;

import android.view.View;

final class AccountPopupListener implements android.view.View.OnClickListener {
    private Login login;

    AccountPopupListener(Login login) {
        super();
        this.login = login;
    }

    public final void onClick(View v) {
        login.getSystemService("input_method");
        if(login.hasWindowFocus() && login.accounts.size() > 0) {
            Login.showAccountPopup(login);
            login.dropdownArrow.setImageResource(2130837832);
        } else {
            Login.dismissAccountPopup(login);
        }
    }
}
