/*
 * Callback contract for a connection: onError gets the status and the exception, and onFinish gets
 * the status and the parsed ResponseData.
 */
package com.ralvalix.jkezt.callback;

import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

public abstract interface ConnectListener {

    public abstract void onError(ConnectStatus connectstatus, Exception exception);

    public abstract void onFinish(ConnectStatus connectstatus, ResponseData responsedata);
}
