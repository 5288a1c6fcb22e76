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
 * Handles a record download. It never clears the local table and only adds ids not yet stored.
 */
final class HumanDataFetchCallback implements ConnectListener {
    final HumanCallback humanlistener;
    final Context context;

    HumanDataFetchCallback(Context paramContext,
            HumanCallback humanlistener) {
        this.context = paramContext;
        this.humanlistener = humanlistener;
    }

    public void onError(ConnectStatus paramConnectStatus, Exception paramException) {
        if (this.humanlistener != null) {
            this.humanlistener.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    public void onFinish(ConnectStatus paramConnectStatus,
            ResponseData paramResponseData) {

        List localList = paramResponseData.getItems();

        String str = paramResponseData.getCode();
        // Every code other than "200" is reported as 600, including "601".
        if ("200".equals(str)) {
            List<HumanData> list = new ArrayList<HumanData>();

            HumanDataDao localDataDao = new HumanDataDao(context);
            localDataDao.open();

            HumanData localHumanData2 = null;
            for (int i = 0; i < localList.size(); i++) {
                HumanData localHumanData1 = new HumanData();
                ResponseItem localResponseItem = (ResponseItem) localList
                        .get(i);
                String fid = localResponseItem.getValue("id");
                localHumanData1.setId(fid);

                String weight = localResponseItem.getValue("weight");
                float fweight = (float) (NumberUtils.parseNumber(weight) / 100.0);
                // Stores the float as plain text, unformatted, e.g. "6500" gives "65.0".
                localHumanData1.setWeight(fweight+"");

                String fatrate = localResponseItem.getValue("height");
                float fheight = (float) (NumberUtils.parseNumber(fatrate) / 100.0);
                // Height is kept as the raw server string; fheight is that value divided by 100.
                localHumanData1.setHeight(localResponseItem.getValue("height"));
                String time = localResponseItem.getValue("createTime");

                // 计算bmi
                float bmi = fweight / (fheight * fheight);
                // BMI = kg / m², e.g. 65.0 / (1.6 * 1.6) ≈ 25.39.
                localHumanData1.setBmi(""+bmi);

                // 记录时间
                localHumanData1.setTime(time);

                // 记录状态
                {
                    int state = BpStatusCalculator
                            .getBmiLevel(bmi);
                    localHumanData1.setStatus(state);
                }

                // The first item is passed as the latest even if it was skipped as a duplicate.
                if (i == 0) {
                    localHumanData2 = localHumanData1;
                }

                // Only ids new to the DB are inserted and reported. An empty response gives an
                // empty list and null.
                if (localDataDao.findById(fid) == null) {
                    list.add(localHumanData1);
                    localDataDao.insert(localHumanData1);
                }
            }

            localDataDao.close();
            if (this.humanlistener != null) {
                this.humanlistener.onSuccess(list, localHumanData2);
            }
        } else {
            if (this.humanlistener != null) {
                this.humanlistener.onFailure(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
