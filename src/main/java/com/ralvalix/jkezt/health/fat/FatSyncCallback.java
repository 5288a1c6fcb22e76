/*
 * Handles the server reply after a FatData record is uploaded. Every outcome stores the record
 * locally through FatAdapter.saveFatRecord and, when a FatCallback was given, reports to it. A 200
 * reply takes the server's id and creation time from the first response item, marks the record
 * synced and updates a matching database row. A null code, 601, any other code or a connection
 * error each leave the record unsynced, stamped with the current date, and report an error state.
 */
package com.ralvalix.jkezt.health.fat;

import android.content.Context;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.xmlparse.ResponseItem;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.List;

/**
 * 体脂数据同步回调。
 * <p>
 * 在体脂数据同步完成后处理服务器响应：
 * <ul>
 *   <li>上传成功（200）：保存体脂记录 ID、同步状态和服务器时间，通知界面</li>
 *   <li>返回 601：标记未同步状态，通知界面</li>
 *   <li>上传失败：标记未同步状态，通知界面</li>
 * </ul>
 * </p>
 */
final class FatSyncCallback implements ConnectListener {
    final FatData data;
    final Context context;
    final FatCallback listener;
    final FatDbHelper recordStore;

    FatSyncCallback(FatData fatdata, Context context, FatCallback callback,
                    FatDbHelper dbHelper) {
        this.data = fatdata;
        this.context = context;
        this.listener = callback;
        this.recordStore = dbHelper;
    }

    @Override
    public void onError(ConnectStatus connectstatus, Exception exception) {
        data.setSyncState(0);
        data.setCreateTime(DateUtils.getCurrentDate());
        FatAdapter.saveFatRecord(context, data);
        if (listener != null) {
            listener.onConnectStateError(CONNECTSTATE.CONNECT_ERROR);
        }
    }

    @Override
    public void onFinish(ConnectStatus connectstatus,
                         ResponseData responsedata) {
        List list = responsedata.getItems();
        String code = responsedata.getCode();

        // A null code is handled like a connection error and reported as CONNECT_ERROR rather than
        // CONNECT_600.
        if (code == null) {
            data.setSyncState(0);
            data.setCreateTime(DateUtils.getCurrentDate());
            FatAdapter.saveFatRecord(context, data);
            if (listener != null) {
                listener.onConnectStateError(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }

        if (code.equals("200")) {
            // 上传成功
            ResponseItem item = (ResponseItem) list.get(0);
            // Assumes a 200 reply carries at least one item; the first one holds the
            // server-assigned id and createTime.
            String id = item.getValue("id");
            String createTime = DateUtils.formatTime(item.getValue("createTime"));
            data.setId(id);
            data.setSyncState(1);
            data.setCreateTime(createTime);

            // 更新数据库中的数据
            if (recordStore.findById(id) != null) {
                // The row is rewritten only if one already exists under the server id; open and
                // close bracket the single update.
                recordStore.open();
                recordStore.update(data.toRecord());
                recordStore.close();
            }

            FatAdapter.saveFatRecord(context, data);
            if (listener != null) {
                // Success passes the updated record as the second argument, with null as the
                // first.
                listener.onDataLoaded(null, data);
            }
        } else if (code.equals("601")) {
            data.setSyncState(0);
            data.setCreateTime(DateUtils.getCurrentDate());
            FatAdapter.saveFatRecord(context, data);
            if (listener != null) {
                listener.onConnectStateError(CONNECTSTATE.CONNECT_601);
            }
        } else {
            data.setSyncState(0);
            data.setCreateTime(DateUtils.getCurrentDate());
            FatAdapter.saveFatRecord(context, data);
            if (listener != null) {
                // Any code other than 200 and 601 is reported as CONNECT_600.
                listener.onConnectStateError(CONNECTSTATE.CONNECT_600);
            }
        }
    }
}
