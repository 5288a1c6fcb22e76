/*
 * Turns a server reply into blood pressure records. On code 200 it parses each item and, inside
 * one transaction, stores the records whose id is not yet in the local database. It then passes
 * the newly stored records and the reply's first record to the BpCallback. An index of 0 first
 * empties the local table, so the reply replaces it; other codes and connection errors go to
 * onFailure instead.
 */
package com.ralvalix.jkezt.health.bp;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.dao.BpDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载血压记录回调类
 */
final class BpLoadCallback implements ConnectListener {

    final Context context;
    /**
     * 0 marks the first page and triggers the delete in onFinish.
     */
    final int index;
    final BpCallback callback;

    /**
     * 创建一个新的实例 BpLoadCallback.
     */
    BpLoadCallback(Context context, int index, BpCallback callback) {
        this.context = context;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onError(ConnectStatus status, Exception e) {
        if (callback != null) {
            callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public void onFinish(ConnectStatus status, ResponseData data) {
        List<ResponseItem> items = data.getItems();
        String code = data.getCode();
        // With no code, onFailure is called with CONNECT_600 like any other non-200 code.
        if ("200".equals(code)) {
            List<BpData> list = new ArrayList<BpData>();
            // The first parsed item is reported even when it was already stored and so is absent
            // from list.
            BpData first = null;
            BpDao dao = new BpDao(context);
            dao.beginTransaction();
            if (index == 0) {// 如果是首次查询，就先删除本地数据库数据
                dao.deleteAll();
            }
            for (int i = 0; i < items.size(); i++) {
                BpData bp = new BpData();
                ResponseItem item = items.get(i);
                String id = item.getValue("id");
                bp.setId(id);
                bp.setSystolic(NumberUtils.parseInt(item.getValue("pcp")));
                bp.setDiastolic(NumberUtils.parseInt(item.getValue("pdp")));
                bp.setPulse(NumberUtils.parseInt(item.getValue("pm")));
                bp.setCreateTime(item.getValue("createTime"));
                // Status is computed from the parsed values, so it has to come after the systolic
                // and diastolic setters.
                bp.setStatus(BpStatusCalculator.calculateLevel(bp.getSystolic(), bp.getDiastolic()));
                if (i == 0) {
                    first = bp;
                }
                // 不存在就保存到本地
                if (dao.findById(id) == null) {
                    list.add(bp);
                    dao.insert(bp);
                }
            }
            dao.commitTransaction();
            if (callback != null) {
                callback.onSuccess(list, first);
            }
        } else {
            // 601 has its own failure state; all other non-200 codes map to CONNECT_600.
            if ("601".equals(code)) {
                if (callback != null) {
                    callback.onFailure(CONNECTSTATE.CONNECT_601);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(CONNECTSTATE.CONNECT_600);
                }
            }
        }

    }
}
