/*
 * A single-method callback that delivers one String result.
 */
package com.ralvalix.jkezt.callback;

public interface StringCallback {
    public void onResult(String result);
}
