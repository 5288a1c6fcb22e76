/*
 * A pair of callbacks with no arguments, one for success and one for failure.
 */
package com.ralvalix.jkezt.callback;

public interface SuccessCallback {
    public void onSuccess();

    public void onFailed();
}
