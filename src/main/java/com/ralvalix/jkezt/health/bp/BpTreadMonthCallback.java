package com.ralvalix.jkezt.health.bp;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * 加载月份血压数据回调类
 */
final class BpTreadMonthCallback implements BpCallback {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadMonthCallback.
     */
    BpTreadMonthCallback(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onFailure(CONNECTSTATE type) {
        // Only CONNECT_600 shows the no-data toast, but the loading dialog is always stopped.
        if (type == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(tread, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
        }
        tread.loadingDialog.dismissProgress();
    }

    @Override
    public void onSuccess(List<BpData> list, BpData data) {
        // An empty list leaves both lists untouched, but scrollToData still runs.
        if (list.size() != 0) {
            // Month records are appended to the existing data, and the sort then places them by
            // dateComparator order.
            tread.allData.addAll(list);
            Collections.sort(tread.allData, tread.dateComparator);
            tread.displayData.removeAll(tread.displayData);
            tread.displayData.addAll(tread.allData);
            tread.adapter.setItems(tread.displayData);
            tread.setLayoutWidth(tread.displayData);
            BpAdapter.saveTimeChoiceFlag(tread, true);
        }
        tread.scrollToData(data);

        tread.loadingDialog.dismissProgress();
    }
}
