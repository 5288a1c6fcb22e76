/*
 * Finishes a single-record upload for TptMain. Either way a record is added to TptMain.records,
 * the list is re-sorted with main.comparator, and refreshCurrent is called with the uploaded data.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class UploadResultCallback implements TptDataCallback {
    final TptMain main;
    final TptData data;

    UploadResultCallback(TptMain main, TptData data) {
        this.main = main;
        this.data = data;
    }

    @Override
    public final void onConnectFailed(ConnectUtils.CONNECTSTATE state) {
        // On failure the local copy is still added. State 601 shows a device toast before the
        // general failure toast.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            Toast.makeText(main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
        }
        Toast.makeText(main, "数据上传失败", Toast.LENGTH_SHORT).show();
        main.records.add(data);
        Collections.sort(main.records, main.comparator);
        main.refreshCurrent(data);
    }

    @Override
    public final void onDataLoaded(List items, TptData latest) {
        Toast.makeText(main, "数据上传成功", Toast.LENGTH_SHORT).show();
        // On success, the record added is latest, the one returned by the request.
        main.records.add(latest);
        Collections.sort(main.records, main.comparator);
        main.refreshCurrent(data);
    }
}
