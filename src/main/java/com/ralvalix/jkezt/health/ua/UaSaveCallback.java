/*
 * Handles the server reply for saving a new UaData measurement and stores the record in the local
 * database on every path, whether or not the upload worked. On "200" the record takes the server's
 * id and createTime, is marked uploaded and gets its level. On a transport error it is kept with
 * upload state 0 and the current time, and the failure paths of onFinish also set its level. The
 * optional callback gets onResult on success, or onError with CONNECT_ERROR, CONNECT_601 or
 * CONNECT_600.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class UaSaveCallback implements ConnectListener {
    final UaData data;

    final Context context;

    final UaResultCallback callback;

    UaSaveCallback(final UaData data, final Context context, final UaResultCallback callback) {
        this.data = data;
        this.context = context;
        this.callback = callback;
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
        // Transport failure: the record is kept locally as not uploaded and stamped with the
        // current time; its level is left as it was.
        data.setUploadState(0);
        data.setMeasureTime(DateUtils.getCurrentDate());
        UaApi.saveToDb(context, data);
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
        final String statusCode = response.getCode();
        // A null code and any code other than "200" take the failure path. "601" reports
        // CONNECT_601, and everything else, null included, reports CONNECT_600; both store the
        // record with upload state 0 and the current time.
        if (null == statusCode || !statusCode.equals("200")) {
            if ("601".equals(statusCode)) {
                data.setUploadState(0);
                data.setMeasureTime(DateUtils.getCurrentDate());
                data.setLevel(UaApi.levelOf(NumberUtils.parseNumber(data.getUaValue())));
                UaApi.saveToDb(context, data);
                if (null != callback) {
                    callback.onError(CONNECTSTATE.CONNECT_601);
                }

            } else {
                data.setUploadState(0);
                data.setMeasureTime(DateUtils.getCurrentDate());
                data.setLevel(UaApi.levelOf(NumberUtils.parseNumber(data.getUaValue())));
                UaApi.saveToDb(context, data);
                if (null != callback) {
                    callback.onError(CONNECTSTATE.CONNECT_600);
                }

            }

        } else {
            // The success path reads only the first response item.
            final ResponseItem resultsItem = (ResponseItem) xml.get(0);
            final String id = resultsItem.getValue("id");
            final String resultDate = resultsItem.getValue("createTime");
            data.setId(id);
            data.setUploadState(1);
            // The server's createTime replaces the local measure time, so the stored record
            // carries the server's time.
            data.setMeasureTime(resultDate);
            data.setLevel(UaApi.levelOf(NumberUtils.parseNumber(data.getUaValue())));
            UaApi.saveToDb(context, data);
            if (null != callback) {
                callback.onResult(null, data);
            }

        }

    }

}
