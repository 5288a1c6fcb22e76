/*
 * On a click, first sends loadHandler a message with arg1 set to contentWidth minus
 * maxScrollWidth, truncated to int, and arg2 set to 0. It then opens BTBp_DataTypeSele for a
 * result with request code 0, or shows a short toast when AppState.bpDeviceManager is null.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class DataTypeClickListener implements View.OnClickListener {

    private BTBp_Detail detail;
    
    DataTypeClickListener(BTBp_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        Message scrollMsg = new Message();
        scrollMsg.arg1 = (int) (BTBp_Detail.contentWidth - BTBp_Detail.maxScrollWidth);
        scrollMsg.arg2 = 0;
        // This is sent before the null check, so it goes out even when there is no data.
        this.detail.loadHandler.sendMessage(scrollMsg);
        
        if (AppState.bpDeviceManager == null) {
            Toast.makeText(this.detail, "无数据", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this.detail, BTBp_DataTypeSele.class);
            this.detail.startActivityForResult(intent, 0);
        }
    }
}
