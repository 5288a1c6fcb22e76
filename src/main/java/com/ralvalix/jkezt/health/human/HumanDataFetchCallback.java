/*
 * Turns a successful list reply into HumanData records and inserts into the local DAO only those
 * whose id it does not already hold. It then passes the listener the newly inserted records plus
 * the first record of the reply. Any code other than "200", null included, reports CONNECT_600,
 * and a connection error reports CONNECT_ERROR. The DAO is opened before the loop and closed once
 * it ends.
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

final class HumanDataFetchCallback implements ConnectListener {
    final HumanCallback humanlistener;
    final Context context;

    HumanDataFetchCallback(Context context,
            HumanCallback humanlistener) {
        this.context = context;
        this.humanlistener = humanlistener;
    }

    public void onError(ConnectStatus status, Exception e) {
        if (this.humanlistener != null) {
            this.humanlistener.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public void onFinish(ConnectStatus status,
            ResponseData response) {

        List items = response.getItems();

        String code = response.getCode();
        if ("200".equals(code)) {
            // This collects only records that were not already stored, so it can be empty even
            // when the reply has items.
            List<HumanData> list = new ArrayList<HumanData>();

            HumanDataDao dao = new HumanDataDao(context);
            dao.open();

            HumanData latest = null;
            for (int i = 0; i < items.size(); i++) {
                HumanData data = new HumanData();
                ResponseItem item = (ResponseItem) items
                        .get(i);
                String fid = item.getValue("id");
                data.setId(fid);

                String weight = item.getValue("weight");
                // Weight arrives in hundredths. For example, "6500" becomes 65.0 and is stored as
                // "65.0".
                float fweight = (float) (NumberUtils.parseNumber(weight) / 100.0);
                data.setWeight(fweight+"");

                String height = item.getValue("height");
                float fheight = (float) (NumberUtils.parseNumber(height) / 100.0);
                // The raw height string is stored unchanged, while the scaled value is used only
                // for the bmi. For example, "170" is stored as "170" and used as 1.7.
                data.setHeight(item.getValue("height"));
                String time = item.getValue("createTime");

                // 计算bmi
                float bmi = fweight / (fheight * fheight);
                data.setBmi(""+bmi);

                // 记录时间
                data.setTime(time);

                // 记录状态
                {
                    int state = BpStatusCalculator
                            .getBmiLevel(bmi);
                    data.setStatus(state);
                }

                // The first item in reply order becomes latest even if it is already stored.
                // latest stays null when the reply has no items.
                if (i == 0) {
                    latest = data;
                }

                // Ids already in the DAO are skipped. A repeated fetch therefore neither inserts
                // them twice nor returns them in the list.
                if (dao.findById(fid) == null) {
                    list.add(data);
                    dao.insert(data);
                }
            }

            dao.close();
            if (this.humanlistener != null) {
                this.humanlistener.onSuccess(list, latest);
            }
        } else {
            if (this.humanlistener != null) {
                this.humanlistener.onFailure(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
