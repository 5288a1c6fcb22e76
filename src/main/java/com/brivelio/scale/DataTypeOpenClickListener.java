/*
 * Handles a click by first sending a scroll request to the detail screen's refreshHandler. It then
 * either shows a no-data toast or opens the data-type selection screen and waits for its result.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class DataTypeOpenClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    DataTypeOpenClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        Message message = new Message();
        message.arg1 = ((int) (FatScaleDetail.itemsWidth - FatScaleDetail.contentWidth));
        message.arg2 = 0;
        // The scroll message goes out before the null check, so it is sent even when there is no
        // data.
        this.detail.refreshHandler.sendMessage(message);
        if (AppState.deviceList == null) {
            Toast.makeText(this.detail, "无数据", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this.detail, BTfatScale_DataTypeSele.class);
            // Request code 0 marks this launch when the detail screen receives the result.
            this.detail.startActivityForResult(intent, 0);
        }
    }
}
