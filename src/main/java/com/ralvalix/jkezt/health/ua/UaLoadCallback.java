/*
 * Handles the server reply for uploading one UaData record and reports to an optional
 * UaResultCallback. A transport error, a missing status code or any code other than "200" is
 * reported as CONNECT_ERROR, and the record is left unchanged. On "200" the record takes the
 * server id from the first response item, is marked uploaded, gets a level from its value and is
 * saved to the local database before onResult is called.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class UaLoadCallback implements ConnectListener {

    /**
     * May be null; every report checks it first.
     */
    final UaResultCallback callback;

    final UaData data;

    final Context context;

    UaLoadCallback(final UaResultCallback callback, final UaData data, final Context context) {
        this.callback = callback;
        this.data = data;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.callback.ConnectListener#onError(com.ralvalix.jkezt.utils.ConnectUtils
     * .ConnectStatus, java.lang.Exception)
     */
    @Override
    public final void onError(final ConnectStatus status, final Exception exception) {
        if (null != callback) {
            callback.onError(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.callback.ConnectListener#onFinish(com.ralvalix.jkezt.utils.ConnectUtils
     * .ConnectStatus, com.ralvalix.jkezt.model.ResponseData)
     */
    @Override
    public final void onFinish(final ConnectStatus status, final ResponseData response) {
        final List xml = response.getItems();
        final String stauts = response.getCode();
        if (null == stauts) {
            if (null != callback) {
                callback.onError(CONNECTSTATE.CONNECT_ERROR);
            }
        } else {
            if (stauts.equals("200")) {
                // The "200" path expects at least one item; only the first is read, and only its
                // "id" value.
                final ResponseItem resultsItem = (ResponseItem) xml.get(0);
                final String id = resultsItem.getValue("id");
                data.setId(id);
                // Upload state 1 marks the record as uploaded; the level is recomputed from the
                // parsed value before saving.
                data.setUploadState(1);
                final int level = UaApi.levelOf(NumberUtils.parseNumber(data.getUaValue()));
                data.setLevel(level);
                UaApi.saveToDb(context, data);
                if (null != callback) {
                    // The list argument is null on this path; only the record is passed on.
                    callback.onResult(null, data);
                }

            } else {
                if (null != callback) {
                    callback.onError(CONNECTSTATE.CONNECT_ERROR);
                }

            }
        }
    }

}
