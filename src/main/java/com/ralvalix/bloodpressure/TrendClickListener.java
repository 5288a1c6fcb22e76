/*
 * Opens the trend screen with integer width and float height extras when AppState.bpDeviceManager
 * is set, and shows a short no-data toast otherwise.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

/**
 * Opens the BTBp_DetaTrend activity.
 */
final class TrendClickListener implements View.OnClickListener {

    private BTBp_Detail detail;

    TrendClickListener(BTBp_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        if (AppState.bpDeviceManager == null) {
            Toast.makeText(this.detail, "无数据", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle args = new Bundle();
            // maxScrollWidth is truncated to int first, then integer-divided by weekStartDay. For
            // example, 700.9 with 7 gives 100. A weekStartDay of 0 throws ArithmeticException.
            args.putInt("width", (int) BTBp_Detail.maxScrollWidth / AppState.weekStartDay);
            // displayScale is truncated before being stored as a float, so 2.75 arrives as 2.0.
            args.putFloat("height", (int) BTBp_Detail.displayScale);
            intent.putExtras(args);
            intent.setClass(this.detail, BTBp_DetaTrend.class);
            this.detail.startActivity(intent);
        }
    }
}
