/*
 * Opens the trend screen for FatScaleDetail, passing a per-item width and a height value in the
 * intent. When deviceList is null, it shows a no-data toast instead.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class TrendOpenClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    TrendOpenClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        if (AppState.deviceList == null) {
            Toast.makeText(this.detail, "无数据", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The cast binds before the division, so contentWidth is truncated and then divided in
            // integer math: 700 / 7 gives 100.
            bundle.putInt("width", (int) FatScaleDetail.contentWidth / AppState.weekStartDay);
            // unitWidth is truncated to an int before being stored as a float, so 12.7 becomes
            // 12.0.
            bundle.putFloat("height", (int) FatScaleDetail.unitWidth);
            intent.putExtras(bundle);
            intent.setClass(this.detail, BTfatScale_DetaTrend.class);
            this.detail.startActivity(intent);
        }
    }
}
