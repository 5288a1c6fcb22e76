/*
 * Click listener that just finishes the Login activity it was constructed with, closing that
 * screen.
 */
package com.ralvalix.account;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    private Login login;

    BackClickListener(Login login) {
        super();
        this.login = login;
    }

    public final void onClick(View v) {
        login.finish();
    }
}
