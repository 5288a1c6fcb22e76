/*
 * Handles the reply to uploading owner.currentRecord and reports the outcome to
 * owner.resultHandler with a message whose arg1 is uploadState. On "200", uploadState becomes 1,
 * the server's id and the time and weekday derived from createTime are copied into currentRecord,
 * and the record is marked uploaded and saved with recordManager.updateRecord. A failed request
 * (arg1 0) replies with arg1 0 at once. A "600" or a swallowed exception replies with whatever
 * uploadState was already held.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

final class UploadResultHandler extends Handler {
    private CloudBtbp owner;

    UploadResultHandler(CloudBtbp owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            owner.uploadState = 0;
            Toast.makeText(owner, "网络连接失败", Toast.LENGTH_SHORT).show();
            if (1 == owner.uploadState) {
                owner.recordManager.updateRecord(owner.currentRecord);
            }
            Message reply = new Message();
            reply.arg1 = owner.uploadState;
            owner.resultHandler.sendMessage(reply);
            return;
        }

        String uploadStatus;
        try {
            uploadStatus = owner.uploader.getResultMessage();
            if (uploadStatus.equals("200")) {
                owner.uploadState = 1;
                Toast.makeText(owner, "数据上传成功", Toast.LENGTH_SHORT).show();
                KeyValueStore keyValueStore = (KeyValueStore) owner.uploader.getItems().get(0);
                String createTime = keyValueStore.getValue("createTime");

                // Without createTime, timestamp and weekday keep their earlier values, and those
                // are still written into currentRecord below.
                if (createTime != null) {
                    SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat outFmt = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
                    Date parsed = inFmt.parse(createTime);
                    owner.timestamp = outFmt.format(parsed);
                    owner.weekday = com.ralvalix.jkezt.utils.DateUtils.getWeek(createTime.substring(0, 10));
                }

                owner.deviceName = keyValueStore.getValue("id");
                owner.currentRecord.setId(owner.deviceName);
                owner.currentRecord.setTime(owner.timestamp);
                owner.currentRecord.setWeek(owner.weekday);
                owner.currentRecord.setUpload("1");
                ToastUtil.init();
            } else if (uploadStatus.equals("600")) {
                Toast.makeText(owner, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.toString();
            ToastUtil.init();
        }

        // If an exception is thrown after uploadState was set to 1, the record is still updated
        // with whichever fields were set before the failure.
        if (1 == owner.uploadState) {
            owner.recordManager.updateRecord(owner.currentRecord);
        }

        // A reply is sent after every non-failed request too, so resultHandler always gets exactly
        // one message per handled reply.
        Message reply = new Message();
        reply.arg1 = owner.uploadState;
        owner.resultHandler.sendMessage(reply);
    }
}
