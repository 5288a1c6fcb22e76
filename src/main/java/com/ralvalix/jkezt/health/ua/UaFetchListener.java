/*
 * Turns one page of server results for this measurement into local records and hands them to a
 * UaResultCallback. A failed connection or any code other than "200" only passes a connection
 * state to the callback. A "200" response opens a UaDao, clears it first when pageNo is 0,
 * converts every item, inserts the ones whose id is not stored yet, and closes the DAO before
 * calling onResult. The callback may be null, and every call to it is guarded.
 */
package com.ralvalix.jkezt.health.ua;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.dao.UaDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class UaFetchListener implements ConnectListener {
    final Context context;
    final int pageNo;
    final UaResultCallback callback;

    UaFetchListener(Context context, int pageNo, UaResultCallback callback) {
        this.context = context;
        this.pageNo = pageNo;
        this.callback = callback;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus status, Exception e) {
        if (callback != null)
            callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus status, ResponseData response) {
        List<ResponseItem> items = response.getItems();
        String code = response.getCode();

        // Only "200" stores data; "601" and every other code, or none, report failure.
        if ("200".equals(code)) {
            List<UaData> newRecords = new ArrayList<UaData>();
            UaDao dao = new UaDao(context);
            dao.open();
            // Page 0 is a full reload: after clearing, every item counts as new.
            if (pageNo == 0)
                dao.deleteAll();

            // Holds the page's first item whether or not it was new, so onResult can get a record
            // even when newRecords is empty; it stays null for an empty page.
            UaData firstData = null;

            for (int j = 0; j < items.size(); j++) {
                UaData record = new UaData();
                ResponseItem responseItem = items.get(j);
                String id = responseItem.getValue("id");
                record.setId(id);
                // The raw "ua" value is an integer in hundredths: "356" becomes 3.56F, is stored
                // as the text "3.56", and is passed to UaApi.levelOf for the level.
                float value = (float) (NumberUtils.parseInt(responseItem.getValue("ua")) / 100D);
                record.setValue((new StringBuilder()).append(value).toString());
                record.setCreateTime(responseItem.getValue("createTime"));
                record.setLevel(UaApi.levelOf(value));

                if (j == 0)
                    firstData = record;
                // only records not yet stored locally are reported as new
                if (dao.findById(id) == null) {
                    newRecords.add(record);
                    dao.insert(record);
                }
            }

            dao.close();

            if (callback != null)
                callback.onResult(newRecords, firstData);
        } else if ("601".equals(code)) {
            if (callback != null)
                callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_601);
        } else if (callback != null) {
            callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_600);
        }
    }
}
