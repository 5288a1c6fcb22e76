/*
 * Finishes the upload of one SPO2HData record and, in every outcome, writes it back locally
 * through SPO2HAdapter.dbUpdate. On code "200" the record takes the server's id and creation time,
 * is marked uploaded (state 1), and onDataLoaded(null, null) reports success. On "601", any other
 * code or a transport error, the record stays not uploaded (state 0) and gets the current time.
 * The callback then gets the matching connect state.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class SaveDataCallback implements ConnectListener {
    final Context context;
    final Spo2hCallback callback;
    /**
     * The record being saved. Every outcome changes it before it is stored.
     */
    final SPO2HData data;

    SaveDataCallback(SPO2HData data, Context context, Spo2hCallback callback) {
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFinish(ConnectStatus state, ResponseData response) {
        List<ResponseItem> list = response.getItems();
        String code = response.getCode();
        if (code != null && code.equals("200")) {
            // A "200" reply must hold at least one item, otherwise this get throws.
            ResponseItem item = list.get(0);

            String id = item.getValue("id");
            String createTime = item.getValue("createTime");
            this.data.setId(id);
            this.data.setUploadState(1);
            this.data.setCreateTime(createTime);
            SPO2HAdapter.dbUpdate(context, this.data);
            if (this.callback != null) {
                // A successful save carries no list, so a receiver must accept null for both
                // arguments.
                this.callback.onDataLoaded(null, null);
            }

        } else if (code != null && code.equals("601")) {
            // Upload state 0 keeps the record pending. It is stamped with the local time instead
            // of a server time.
            this.data.setUploadState(0);
            this.data.setCreateTime(DateUtils.getCurrentDate());
            SPO2HAdapter.dbUpdate(context, this.data);
            if (this.callback != null) {
                this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_601);
            }
        } else {
            this.data.setUploadState(0);
            this.data.setCreateTime(DateUtils.getCurrentDate());
            SPO2HAdapter.dbUpdate(context, this.data);
            if (this.callback != null) {
                this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_600);
            }
        }
    }

    @Override
    public void onError(ConnectStatus state, Exception error) {
        // The same local fallback as a failed code, reported as CONNECT_ERROR.
        this.data.setUploadState(0);
        this.data.setCreateTime(DateUtils.getCurrentDate());
        SPO2HAdapter.dbUpdate(context, this.data);
        if (this.callback != null) {
            this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_ERROR);
        }
    }
}
