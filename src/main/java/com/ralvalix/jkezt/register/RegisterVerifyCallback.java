/*
 * Maps the verification-code response onto a RegisterListener. Codes 200, 601 to 604, 610 and 611
 * reach onResult as the matching CONNECTSTATE. Transport errors and unknown codes reach onFailure
 * instead, whereas the reset callbacks report CONNECT_ERROR. It shares its code table with
 * ResetCodeCallback, but it has no 600 branch, which RegisterCallback has.
 */
package com.ralvalix.jkezt.register;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;

final class RegisterVerifyCallback implements ConnectListener {


    /**
     * Optional; a null listener makes every callback do nothing.
     */
    final RegisterListener listener;

    RegisterVerifyCallback(RegisterListener registerlistener) {
        super();
        listener = registerlistener;
    }

    @Override
    public final void onError(ConnectStatus connectstatus, Exception exception) {
        if (listener != null) {
            ConnectUtils.CONNECTSTATE connectstate = ConnectUtils.CONNECTSTATE.CONNECT_ERROR;
            listener.onFailure();
        }
    }

    @Override
    public final void onFinish(ConnectStatus connectstatus, ResponseData response) {
        // Must not be null, because equals is called on it.
        String s = response.getCode();
        // For example, "610" skips five branches and calls onResult(CONNECT_610), while "600"
        // matches nothing here and reaches onFailure.
        if (s.equals("200")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_200);
        } else if (s.equals("601")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_601);
        } else if (s.equals("602")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_602);
        } else if (s.equals("603")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_603);
        } else if (s.equals("604")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_604);
        } else if (s.equals("610")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_610);
        } else if (s.equals("611")) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_611);
        } else if (listener != null) {
            listener.onFailure();
        }


    }
}
