/*
 * Click listener that opens the Register activity from the Login activity without finishing the
 * login screen.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements android.view.View.OnClickListener {
    private Login login;

    RegisterClickListener(Login login) {
        super();
        this.login = login;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(login, Register.class);
        login.startActivity(intent);
    }
}
