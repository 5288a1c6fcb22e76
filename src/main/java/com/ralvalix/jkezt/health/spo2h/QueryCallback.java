/*
 * Turns a query reply into SPO2HData records. On code "200" each item's id, trend strings and
 * times are copied into a record. The record's oxygen, pulse and level are taken from its built
 * trend. Only records whose id is not yet stored locally are inserted and reported, together with
 * the reply's first record. Mode 0 clears the local table first, so every record then counts as
 * new. Code "601", any other code and transport errors are reported as connect states instead.
 */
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
     * Query replies carry a code of "200", "601" or anything else. A null code is reported as
     * CONNECT_600, like any code other than "200" and "601".
     */
    final Context context;
    /**
     * 0 means a full reload: stored records are wiped before any are saved. Other values keep
     * them.
     */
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
            // The reply's first record. It is passed on as queryData even when it was already
            // stored, and it stays null when the reply has no items.
            SPO2HData firstRecord = null;

            DataDbHelper helper = new DataDbHelper(context);
            if (0 == mode) {
                helper.deleteAll();
            }

            for (int i = 0; i < list.size(); i++) {
                SPO2HData record = new SPO2HData();
                ResponseItem child = list.get(i);

                String id = child.getValue("id");
                record.setId(id);
                // The trend fields hold "-"-separated series that Spo2hTrends.buildTrend splits
                // into chart points.
                record.setBloodOxygenTrend(child.getValue("bloodOxygen"));
                record.setPiTrend(child.getValue("pi"));
                record.setPulseRateTrend(child.getValue("pulseRate"));
                record.setTestingTime(child.getValue("testingTime"));
                record.setCreateTime(child.getValue("createTime"));

                List<SPO2HData> tempList = Spo2hTrends.buildTrend(record);
                // The trend is empty when a trend string is missing. The record then keeps no
                // oxygen, pulse or level.
                if (tempList.size() != 0) {
                    // For a full 30-point trend, the reversal in buildTrend makes index 0 the 30th
                    // raw value.
                    record.setSpo2h(tempList.get(0).getSpo2h());
                    record.setPulseRate(tempList.get(0).getPulseRate());
                    record.setState(BpStatusCalculator.getSpo2hLevel(NumberUtils.parseFloat(record.getSpo2h())));
                }
                if (i == 0) {
                    firstRecord = record;
                }
                // Only records not yet stored locally are reported and saved
                SPO2HData tempData = helper.queryById(id);
                // An id that is already stored is skipped, so repeating a page adds nothing. After
                // deleteAll in mode 0, no id is found.
                if (null == tempData) {
                    dataList.add(record);
                    helper.insert(record);
                }
            }
            // The helper is created only when the code is "200". It uses the shared database and is
            // not closed here.
            if (this.callback != null) {
                // dataList can be empty while firstRecord is set, when every record was already
                // stored.
                this.callback.onDataLoaded(dataList, firstRecord);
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
        // Any transport error maps to CONNECT_ERROR; the exception itself is not passed on.
        if (this.callback != null) {
            this.callback.onConnectStateChanged(CONNECTSTATE.CONNECT_ERROR);
        }
	}
}
