/*
 * Maps the reset-password response onto a ResetCodeListener. Codes 200, 601 and 602 give the
 * matching CONNECTSTATE. Any other code, and every transport error, gives CONNECT_ERROR. A null
 * listener is allowed and is ignored.
 */
package com.ralvalix.jkezt.forgetpwd;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class ResetPassCallback implements ConnectListener {


    /**
     * May be null; it is assigned once at construction.
     */
    final ResetCodeListener listener;

    ResetPassCallback(ResetCodeListener resetcodelistener) {
        super();
        listener = resetcodelistener;
    }

    @Override
    public final void onError(ConnectStatus connectstatus, Exception exception) {
        if (listener != null) {
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }

    }

    @Override
    public final void onFinish(ConnectStatus connectstatus, ResponseData response) {
        // Must be non-null, because equals is called on it.
        String result = response.getCode();
        if (result.equals("200")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_200);
        } else if (result.equals("601")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_601);
        } else if (result.equals("602")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_602);
        } else if (listener != null) {
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }

    }
}
