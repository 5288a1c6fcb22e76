/*
 * Loads body records from a server reply into the local DAO and reports them to the listener. Mode
 * 0 first clears every stored record, so the reply replaces the table. Any other mode merges,
 * inserting only ids not yet stored. Weight is scaled and formatted with NumberUtils.formatFloat.
 * A "601" reply is reported as CONNECT_601, separately from other failures.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.HumanDataDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class HumanDataLoadCallback implements ConnectListener {
    /**
     * Mode 0 means replace and any other value means merge. The mode is fixed for the lifetime of
     * the callback.
     */
    final int mode;
    final Context context;
    final HumanCallback humanlistener;

    HumanDataLoadCallback(Context context, int mode, HumanCallback humanListener) {
        this.context = context;
        this.mode = mode;
        this.humanlistener = humanListener;
    }

    public void onError(ConnectStatus status, Exception e) {
        if (this.humanlistener != null) {
            this.humanlistener.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public void onFinish(ConnectStatus status, ResponseData response) {

        List items = response.getItems();

        String code = response.getCode();
        // A null code is reported as 600, like any other code but 200 and 601.
        if ("200".equals(code)) {
            List<HumanData> list = new ArrayList<>();

            HumanDataDao dao = new HumanDataDao(context);
            dao.open();

            if (this.mode == 0) {
                // After deleteAll, the findById check below only skips ids that repeat within this
                // same reply.
                dao.deleteAll();
            }

            HumanData latest = null;
            for (int i = 0; i < items.size(); i++) {
                HumanData data = new HumanData();
                ResponseItem item = (ResponseItem) items
                        .get(i);
                String fid = item.getValue("id");
                data.setId(fid);

                String weight = item.getValue("weight");
                float fweight = (float) (NumberUtils.parseNumber(weight) / 100.0);
                // Weight arrives in hundredths, so "6500" becomes 65.0 and is stored through
                // formatFloat, not plain concatenation.
                data.setWeight(NumberUtils.formatFloat(fweight));

                String height = item.getValue("height");
                float fheight = (float) (NumberUtils.parseNumber(height) / 100.0);
                // The raw height string is stored, while fheight (for example 170 → 1.7) is used
                // only in the bmi.
                data.setHeight(item.getValue("height"));
                String time = item.getValue("createTime");
                data.setTime(time);

                // 计算bmi
                float bmi = fweight / (fheight * fheight);
                data.setBmi("" + bmi);

                // 记录状态
                {
                    int state = BpStatusCalculator
                            .getBmiLevel(bmi);
                    data.setStatus(state);
                }

                if (i == 0) {
                    // latest is the first item of the reply, stored or not, and stays null for an
                    // empty reply.
                    latest = data;
                }

                // The duplicate check keeps already stored ids out of both the DAO insert and the
                // returned list.
                if (dao.findById(fid) == null) {
                    list.add(data);
                    dao.insert(data);
                }
            }

            dao.close();
            if (this.humanlistener != null) {
                this.humanlistener.onSuccess(list, latest);
            }
        } else if ("601".equals(code)) {
            if (this.humanlistener != null) {
                this.humanlistener.onFailure(CONNECTSTATE.CONNECT_601);
            }
        } else {
            if (this.humanlistener != null) {
                this.humanlistener.onFailure(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
