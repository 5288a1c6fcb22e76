/*
 * Landscape counterpart of the portrait date click handler. On click it shows a short toast when
 * no network is available, or else opens a DateWheelDialog with 1 as its last argument where the
 * portrait screen passes 0. The chosen month goes to BpTreadLandscapeDateSelectListener.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.widget.DateWheelDialog;

/**
 * 日期选择事件
 */
final class BpTreadLandscapeDateClickListener implements OnClickListener {

    final BpTreadLandscape landscape;

    /**
     * 创建一个新的实例 BpTreadLandscapeDateClickListener.
     * @param landscape 横屏activity
     */
    BpTreadLandscapeDateClickListener(BpTreadLandscape landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(landscape)) {
            Toast.makeText(landscape, "请先检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        final DateWheelDialog dialog = new DateWheelDialog(landscape, false,
                1);
        dialog.show();
        dialog.setOnDateSelectListener(new BpTreadLandscapeDateSelectListener(this));
    }
}
