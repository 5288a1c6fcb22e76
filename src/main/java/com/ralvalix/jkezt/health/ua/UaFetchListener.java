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
    final int mode;
    final UaResultCallback callback;

    UaFetchListener(Context cxt, int i, UaResultCallback u) {
        context = cxt;
        mode = i;
        callback = u;
    }

    @Override
    public final void onError(ConnectUtils.ConnectStatus connectstatus, Exception exception) {
        if (callback != null)
            callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
    }

    @Override
    public final void onFinish(ConnectUtils.ConnectStatus connectstatus, ResponseData responsedata) {
        List<ResponseItem> list = responsedata.getItems();
        String s = responsedata.getCode();

        // Only "200" stores data; "601" and every other code, or none, report failure.
        if ("200".equals(s)) {
            List<UaData> list1 = new ArrayList<UaData>();
            UaDao diseasedao = new UaDao(context);
            diseasedao.open();
            // Mode 0 is a full reload: after clearing, every item counts as new.
            if (mode == 0)
                diseasedao.deleteAll();

            UaData uadata1 = null;

            for (int j = 0; j < list.size(); j++) {
                UaData uadata2 = new UaData();
                ResponseItem responseitem = list.get(j);
                String s1 = responseitem.getValue("id");
                uadata2.setId(s1);
                // The ua value is divided by 100, e.g. 35 becomes 0.35, and that value sets the
                // level.
                float f = (float) (((double) NumberUtils.parseInt(responseitem.getValue("ua"))) / 100D);
                uadata2.setValue((new StringBuilder()).append(f).toString());
                uadata2.setCreateTime(responseitem.getValue("createTime"));
                uadata2.setLevel(UaApi.levelOf(f));

                // The first response item is passed on even if already stored; it stays null for
                // an empty list.
                if (j == 0)
                    uadata1 = uadata2;
                // only records not yet stored locally are reported as new
                if (diseasedao.findById(s1) == null) {
                    list1.add(uadata2);
                    diseasedao.insert(uadata2);
                }
            }

            // Closed before the callback, so callback code never sees the open DAO.
            diseasedao.close();

            if (callback != null)
                callback.onResult(list1, uadata1);
        } else if ("601".equals(s)) {
            if (callback != null)
                callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_601);
        } else if (callback != null) {
            callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_600);
        }
    }
}
