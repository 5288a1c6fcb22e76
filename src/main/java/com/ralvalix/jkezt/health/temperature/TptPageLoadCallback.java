/*
 * Turns a page reply into TptData records and keeps RecordDao in step with them. A code of "200"
 * counts as success, any other code is reported as CONNECT_600, and a transport error is reported
 * as CONNECT_ERROR. Page 0 clears the local table first, so that page rebuilds the table from the
 * server.
 */
package com.ralvalix.jkezt.health.temperature;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.dao.RecordDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

final class TptPageLoadCallback implements ConnectListener {
    final Context context;
    final int pageIndex;
    final TptDataCallback callback;

   TptPageLoadCallback(Context context, int pageIndex, TptDataCallback callback){
        this.context = context;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public void onError(ConnectStatus status, Exception e) {
        if (callback != null) {
            callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public void onFinish(ConnectStatus status, ResponseData response) {
        // The item list is read before the code is checked, but it is only used in the success
        // branch.
        List items = response.getItems();
        if ("200".equals(response.getCode())) {
            List<TptData> result = new ArrayList();
            RecordDao dao = new RecordDao(context);
            if (pageIndex == 0) {
                dao.deleteAll();
            }
            // last is set to the first record in the reply even if that record is already stored
            // locally. It stays null when the reply has no items.
            TptData last = null;
            for (int i = 0; i < items.size(); i++) {
                TptData data = new TptData();
                ResponseItem item = (ResponseItem) items.get(i);
                String id = item.getValue("id");
                data.setId(id);
                // The server sends tenths of a degree, so "375" becomes 37.5, which
                // getTemperatureLevel puts in level 2.
                float etg = NumberUtils.parseFloat(item.getValue("etg")) / 10f;
                data.setEtg(etg + "");
                data.setCreateTime(item.getValue("createTime"));

                data.setLevel(TptApi.getTemperatureLevel(etg));
                if (i == 0) {
                    last = data;
                }

                // Only ids not already stored are added to the result and inserted, so the
                // callback receives only new records. After the page-0 wipe every id is new,
                // except a repeated id in the same reply, which is skipped.
                TptData localData = dao.findById(id);
                if (localData == null) {
                    result.add(data);
                    dao.insert(data);
                }
            }
            if (callback != null) {
                callback.onDataLoaded(result, last);
            }
        } else {
            if (callback != null) {
                callback.onConnectFailed(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
