/*
 * onResult gets the mapped server codes; onFailure gets transport errors and unmapped codes.
 */
package com.ralvalix.jkezt.register;

import com.ralvalix.jkezt.utils.ConnectUtils;

public interface RegisterListener {
    public abstract void onResult(ConnectUtils.CONNECTSTATE connectstate);

    public abstract void onFailure();
}
