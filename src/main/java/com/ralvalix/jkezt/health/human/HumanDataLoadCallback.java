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

/**
 * Handles a record download. It turns server items into HumanData, stores the ones whose id is not
 * yet in the local DB, and reports those plus the first item.
 */
final class HumanDataLoadCallback implements ConnectListener {
    final int mode;
    final Context context;
    final HumanCallback humanlistener;

    HumanDataLoadCallback(Context paramContext, int mode, HumanCallback bpListener) {
        context = paramContext;
        this.mode = mode;
        this.humanlistener = bpListener;
    }

    public void onError(ConnectStatus paramConnectStatus, Exception paramException) {
        if (this.humanlistener != null) {
            this.humanlistener.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public void onFinish(ConnectStatus paramConnectStatus, ResponseData paramResponseData) {

        List localList = paramResponseData.getItems();

        String str = paramResponseData.getCode();
        // A null code is reported as 600, like any other code but 200 and 601.
        if ("200".equals(str)) {
            List<HumanData> list = new ArrayList<>();

            HumanDataDao localDataDao = new HumanDataDao(context);
            localDataDao.open();

            // Mode 0 empties the local table first, so every returned record counts as new and is
            // reported.
            if (this.mode == 0) {
                localDataDao.deleteAll();
            }

            HumanData localHumanData2 = null;
            for (int i = 0; i < localList.size(); i++) {
                HumanData localHumanData1 = new HumanData();
                ResponseItem localResponseItem = (ResponseItem) localList
                        .get(i);
                String fid = localResponseItem.getValue("id");
                localHumanData1.setId(fid);

                String weight = localResponseItem.getValue("weight");
                // Weight arrives in hundredths and is kept formatted, e.g. "6550" gives 65.5.
                float fweight = (float) (NumberUtils.parseNumber(weight) / 100.0);
                localHumanData1.setWeight(NumberUtils.formatFloat(fweight));

                String fatrate = localResponseItem.getValue("height");
                float fheight = (float) (NumberUtils.parseNumber(fatrate) / 100.0);
                // Height is stored as the raw server string, while fheight holds it divided by
                // 100, e.g. "170" gives 1.7.
                localHumanData1.setHeight(localResponseItem.getValue("height"));
                String time = localResponseItem.getValue("createTime");
                localHumanData1.setTime(time);

                // 计算bmi
                float bmi = fweight / (fheight * fheight);
                // BMI = kg / m², e.g. 65.5 / (1.7 * 1.7) ≈ 22.66.
                localHumanData1.setBmi("" + bmi);

                // 记录状态
                {
                    int state = BpStatusCalculator
                            .getBmiLevel(bmi);
                    localHumanData1.setStatus(state);
                }

                // The first server item is reported as the latest even when it was already stored
                // and so is missing from list.
                if (i == 0) {
                    localHumanData2 = localHumanData1;
                }

                // Records whose id already exists are skipped. An empty response gives an empty
                // list and a null latest item.
                if (localDataDao.findById(fid) == null) {
                    list.add(localHumanData1);
                    localDataDao.insert(localHumanData1);
                }
            }

            localDataDao.close();
            if (this.humanlistener != null) {
                this.humanlistener.onSuccess(list, localHumanData2);
            }
        } else if ("601".equals(str)) {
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
