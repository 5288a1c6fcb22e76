package com.ralvalix.jkezt.health.spo2h;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.DataDbHelper;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Main query callback class, from the callback to obtain the latest data
 *
 */
final class QueryCallback implements ConnectListener {
    /**
     * Query replies carry a code of "200", "601" or anything else. A null code returns with no
     * callback at all.
     */
    final Context context;
    final int mode;
    final Spo2hCallback callback;

    QueryCallback(Context context, int mode, Spo2hCallback callback) {
        this.context = context;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
	public void onFinish(ConnectStatus state, ResponseData data) {
        List<ResponseItem> list = data.getItems();
		String errorCode = data.getCode();
        new Spo2hTrends();
        if (errorCode != null && errorCode.equals("200")) {
            List<SPO2HData> dataList = new ArrayList<SPO2HData>();
            SPO2HData itineray = null;

            DataDbHelper helper = new DataDbHelper(context);
            // Mode 0 is a full refresh, so every local record is dropped before the reply is
            // stored.
            if (0 == mode) {
                helper.deleteAll();
            }

            for (int i = 0; i < list.size(); i++) {
                SPO2HData data1 = new SPO2HData();
                ResponseItem child = list.get(i);

                String id = child.getValue("id");
                data1.setId(id);
                data1.setBloodOxygenTrend(child.getValue("bloodOxygen"));
                data1.setPiTrend(child.getValue("pi"));
                data1.setPulseRateTrend(child.getValue("pulseRate"));
                data1.setTestingTime(child.getValue("testingTime"));
                data1.setCreateTime(child.getValue("createTime"));

                // buildTrend reverses the 30 points, so its first entry is the last dash-separated
                // value. For "97-...-95", the summary is 95. With an unusable trend, the summary
                // fields and state stay unset.
                List<SPO2HData> tempList = Spo2hTrends.buildTrend(data1);
                if (tempList.size() != 0) {
                    data1.setSpo2h(tempList.get(0).getSpo2h());
                    data1.setPulseRate(tempList.get(0).getPulseRate());
                    data1.setState(BpStatusCalculator.getSpo2hLevel(NumberUtils.parseFloat(data1.getSpo2h())));
                }
                // The first record in the reply is always passed back as queryData, even when it
                // is already stored.
                if (i == 0) {
                    itineray = data1;
                }
                // Only records not yet stored locally are reported and saved
                SPO2HData tempData = helper.queryById(id);
                if (null == tempData) {
                    dataList.add(data1);
                    helper.insert(data1);
                }
            }
            // The helper is closed only on this path. It is opened only when the code is "200".
            if (this.callback != null) {
                this.callback.onDataLoaded(dataList, itineray);
            }
        } else {
            if ("601".equals(errorCode)) {
                if (this.callback != null) {
                    this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_601);
                }
            } else {
                if (this.callback != null) {
                    this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_600);
                }
            }
        }
	}

    @Override
	public void onError(ConnectStatus state, Exception error) {
        if (this.callback != null) {
            this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_ERROR);
        }
	}
}
