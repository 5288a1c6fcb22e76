/*
 * Handles the server's reply to creating one body record. On code "200" it takes the id from the
 * first response item, marks the record uploaded, computes its bmi and bmi level, saves it locally
 * and hands it to the listener. A null code, any other code, or a connection error reports
 * CONNECT_ERROR. The HumanData passed to the constructor is the object that gets updated and
 * returned.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.List;

final class HumanDataCreateCallback implements ConnectListener {
    final HumanCallback listener;
    final HumanData data;
    final Context context;

    HumanDataCreateCallback(HumanCallback listener, HumanData data,
            Context context) {
        this.listener = listener;
        this.data = data;
        this.context = context;
    }

    public void onError(ConnectStatus connectStatus,
            Exception e) {
        if (this.listener != null) {
            this.listener.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public void onFinish(ConnectStatus connectStatus,
            ResponseData response) {
        // The items are read before the code is checked. The "200" branch then takes element 0, so
        // it expects at least one item in a successful reply.
        List list = response.getItems();
        String code = response.getCode();
        if (code == null) {
            if (this.listener != null) {
                this.listener.onFailure(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        if (code.equals("200")) {
            ResponseItem item = (ResponseItem) list.get(0);
            String id = item.getValue("id");
            this.data.setId(id);
            // Upload state 1 marks the record as accepted by the server. HumanDataUpdateCallback
            // writes 0 for records that were not accepted.
            this.data.setUploadState(1);

            float bodyweight = NumberUtils
                    .parseFloat(this.data.getWeight());
            float bodyheight = (float) (GlobalConfig.userProfile
                    .getSex() / 100.0);
            // 计算bmi
            float bmi = bodyweight / (bodyheight * bodyheight);
            // The bmi is kept as a string by concatenation, so 22.5f is stored as "22.5".
            this.data.setBmi(""+bmi);

            // 记录状态
            {
                int status = BpStatusCalculator
                        .getBmiLevel(bmi);
                this.data.setStatus(status);
            }

            // The local save comes after id, upload state, bmi and status are set, so the stored
            // copy carries all four.
            HumanNetwork.saveLocally(context, this.data);

            if (this.listener != null) {
                // The list argument is null because only one record is involved.
                this.listener.onSuccess(null, this.data);
            }
        } else {
            if (this.listener != null) {
                this.listener.onFailure(CONNECTSTATE.CONNECT_ERROR);
            }
        }
    }
}
