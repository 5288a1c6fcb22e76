/*
 * Receives a month's records for the landscape screen. Failures dismiss the progress dialog,
 * showing a no-data toast only for CONNECT_600. A success merges the new records into allData,
 * sorts them by dateComparator, copies them into displayData, re-lays the chart width and sets the
 * time choice flag before scrolling to the reply's first record.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * 横屏加载月份血压数据回调类
 */
final class BpTreadLandscapeLoadCallback implements BpCallback {

    final BpTreadLandscape landscape;

    /**
     * 创建一个新的实例 BpTreadLandscapeLoadCallback.
     */
    BpTreadLandscapeLoadCallback(BpTreadLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onFailure(CONNECTSTATE type) {
        if (type == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(landscape, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
        }
        landscape.loadingDialog.dismissProgress();
    }

    @Override
    public void onSuccess(List<BpData> list, BpData data) {
        // An empty list leaves the data untouched, but scrollToData still runs.
        if (list.size() != 0) {
            landscape.allData.addAll(list);
            Collections.sort(landscape.allData, landscape.dateComparator);
            // removeAll with itself empties displayData before it is refilled as a copy of the
            // sorted allData.
            landscape.displayData.removeAll(landscape.displayData);
            landscape.displayData.addAll(landscape.allData);
            landscape.setLayoutWidth(landscape.displayData);
            BpAdapter.saveTimeChoiceFlag(landscape, true);
        }
        landscape.scrollToData(data);

        landscape.loadingDialog.dismissProgress();
    }
}
