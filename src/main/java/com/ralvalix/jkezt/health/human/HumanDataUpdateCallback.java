/*
 * Handles the reply to uploading one record, and every reply path saves the record locally. On
 * "200" it adopts the server id and a formatted createTime and sets upload state 1. On "601", any
 * other code, or a null code, it sets upload state 0 and stamps the current date, so the record
 * stays marked as not uploaded. On those reply paths the status is recomputed from the record's
 * stored bmi string. onError sets state, time and saves, but does not recompute the status. The
 * listener gets onSuccess(null, record), CONNECT_601, CONNECT_600 or CONNECT_ERROR.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class HumanDataUpdateCallback implements ConnectListener {
    final HumanData humandata;
    final Context context;
    final HumanCallback listener;

    HumanDataUpdateCallback(HumanData humandata, Context context,
            HumanCallback listener) {
        this.humandata = humandata;
        this.context = context;
        this.listener = listener;
    }

    public void onError(ConnectStatus connectStatus,
            Exception e) {
        // State 0 marks the record as not uploaded, and the current date replaces its time before
        // the local save.
        this.humandata.setUploadState(0);
        this.humandata.setTime(DateUtils.getCurrentDate());
        HumanNetwork.saveLocally(context, humandata);
        if (this.listener != null) {
            this.listener.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public void onFinish(ConnectStatus connectStatus,
            ResponseData response) {

        List list = response.getItems();

        String code = response.getCode();
        // A missing code is handled like the generic failure and is reported as CONNECT_600.
        if (code == null) {
            this.humandata.setUploadState(0);
            this.humandata.setTime(DateUtils.getCurrentDate());
            HumanNetwork.saveLocally(context, humandata);
            // 记录状态
            {
                int status = BpStatusCalculator
                        .getBmiLevel(NumberUtils.parseFloat(humandata
                                .getBmi()));
                this.humandata.setStatus(status);
            }
            if (this.listener != null) {
                this.listener.onFailure(CONNECTSTATE.CONNECT_600);
            }
            return;
        }

        if (code.equals("200")) {
            // The server id and createTime are read from the first response item only.
            ResponseItem item = (ResponseItem) list.get(0);
            String id = item.getValue("id");
            String time = item
                    .getValue("createTime");
            // The server's createTime goes through DateUtils.formatTime before it replaces the
            // record's time.
            time = DateUtils.formatTime(time);
            this.humandata.setId(id);
            this.humandata.setUploadState(1);
            this.humandata.setTime(time);

            // 记录状态
            {
                int status = BpStatusCalculator
                        .getBmiLevel(NumberUtils.parseFloat(humandata
                                .getBmi()));
                this.humandata.setStatus(status);
            }

            // This save follows the id, state, time and status updates, so the local copy matches
            // what the listener receives.
            HumanNetwork.saveLocally(context, humandata);

            if (this.listener != null) {
                this.listener.onSuccess(null, humandata);
            }
        } else if (code.equals("601")) {
            this.humandata.setUploadState(0);
            this.humandata.setTime(DateUtils.getCurrentDate());

            // 记录状态
            {
                int status = BpStatusCalculator
                        .getBmiLevel(NumberUtils.parseFloat(humandata
                                .getBmi()));
                this.humandata.setStatus(status);
            }

            HumanNetwork.saveLocally(context, humandata);
            if (this.listener != null) {
                this.listener.onFailure(CONNECTSTATE.CONNECT_601);
            }
        } else {
            this.humandata.setUploadState(0);
            this.humandata.setTime(DateUtils.getCurrentDate());

            // 记录状态
            {
                int status = BpStatusCalculator
                        .getBmiLevel(NumberUtils.parseFloat(humandata
                                .getBmi()));
                this.humandata.setStatus(status);
            }

            HumanNetwork.saveLocally(context, humandata);
            if (this.listener != null) {
                this.listener.onFailure(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
