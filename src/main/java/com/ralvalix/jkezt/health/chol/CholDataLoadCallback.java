/*
 * Handles the server reply to a cholesterol record upload. A reply code of "200" fills in the
 * record's server id, marks it uploaded, classifies its level from the cholesterol value, saves it
 * locally and reports success. A null code, any other code, or a connection error reports
 * CONNECT_ERROR. The listener is optional and is checked for null before every call.
 */
package com.ralvalix.jkezt.health.chol;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class CholDataLoadCallback implements ConnectListener {

    final CholCallback listener;
    final CholData data;
    final Context context;

    CholDataLoadCallback(CholCallback listener, CholData data, Context context) {
        this.listener = listener;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onFinish(ConnectUtils.ConnectStatus status,
                         ResponseData responseData) {
        List<ResponseItem> items = responseData.getItems();
        String code = responseData.getCode();
        if (code == null) {
            if (listener != null) {
                listener.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }
        if (code.equals("200")) {
            // The id is read from the first response item, so a 200 reply is expected to carry at
            // least one item.
            String id = items.get(0).getValue("id");
            data.setId(id);
            // The upload state and level are set before CholAdapter.saveToLocal is called, so that
            // call receives the completed record.
            data.setUploadState(1);
            data.setLevel(CholAdapter.classify(NumberUtils
                    .parseFloat(data.getCholValue())));
            CholAdapter.saveToLocal(context, data);
            if (listener != null) {
                // Success passes null as the first argument and the updated record as the second.
                listener.onLoadSucceeded(null, data);
            }
        } else {
            if (listener != null) {
                listener.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
            }
        }
    }

    @Override
    public void onError(ConnectUtils.ConnectStatus status, Exception e) {
        if (listener != null) {
            listener.onLoadFailed(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
        }
    }
}
