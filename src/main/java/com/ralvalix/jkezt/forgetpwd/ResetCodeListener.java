/*
 * Receives one CONNECTSTATE summing up the outcome of a password-reset request.
 */
package com.ralvalix.jkezt.forgetpwd;

import com.ralvalix.jkezt.utils.ConnectUtils;

public abstract interface ResetCodeListener {
    public abstract void onResult(ConnectUtils.CONNECTSTATE connectstate);
}
