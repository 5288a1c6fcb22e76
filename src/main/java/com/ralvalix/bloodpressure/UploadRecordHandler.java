/*
 * Handles the reply to uploading one new reading and, in every outcome, saves that reading locally
 * through recordManager.addRecord. arg1 0 means the request failed: uploadState is cleared and the
 * record is built from owner's current values. Otherwise the server's result message is read. On
 * "200", the server's id and createTime replace owner.deviceName, timestamp, weekday and the shown
 * time, and uploadState becomes 1. The record is built only after that, so a successful reply is
 * saved with the server's id and time rather than the local ones.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.xmlparse.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

final class UploadRecordHandler extends Handler {
    private CloudBtbp owner;

    UploadRecordHandler(CloudBtbp owner, BpValues info) {
        this.owner = owner;
        this.info = info;
    }

    /**
     * Level and remark values of the measurement, copied into every record this handler saves.
     */
    final BpValues info;

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            owner.uploadState = 0;
            Toast.makeText(owner, "网络连接失败", Toast.LENGTH_SHORT).show();
            // Copies owner's current reading, so the systolic, diastolic, pulse, time, weekday and
            // id fields must already be set when the reply arrives.
            BtbpRecord record = new BtbpRecord();
            record.setPcp(String.valueOf(owner.systolicValue));
            record.setPdp(String.valueOf(owner.diastolicValue));
            record.setPm(String.valueOf(owner.pulseValue));
            record.setTime(owner.timestamp);
            record.setWeek(owner.weekday);
            record.setId(owner.deviceName);
            record.setCommMode(info.getSysLevel());
            record.setRealRec(info.getRhythmLevel());
            record.setMeaMode(info.getPulseLevel());
            record.setFac(info.getDbpLevel());
            record.setProductMode(info.getRemark());

            if (1 == owner.uploadState) {
                record.setUpload("1");
            } else {
                record.setUpload("0");
            }

            owner.recordManager.addRecord(record);
            return;
        }

        String uploadStatus;
        try {
            // Any exception while reading or parsing the reply is swallowed. The record below is
            // still saved with whatever owner fields were set before the failure.
            uploadStatus = owner.uploader.getResultMessage();
            if (uploadStatus.equals("200")) {
                Toast.makeText(owner, "数据上传成功", Toast.LENGTH_SHORT).show();
                KeyValueStore store = (KeyValueStore) owner.uploader.getItems().get(0);
                String time = store.getValue("createTime");
                owner.deviceName = store.getValue("id");

                if (time != null) {
                    // createTime in yyyy-MM-dd HH:mm:ss becomes the long form with year, month and
                    // day markers and milliseconds .000. The first 20 characters of it run through
                    // the seconds, and those are shown together with the weekday.
                    SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat outFmt = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
                    Date parsed = inFmt.parse(time);
                    owner.timestamp = outFmt.format(parsed);
                    // The first 10 characters of createTime are its yyyy-MM-dd date part.
                    owner.weekday = com.ralvalix.jkezt.utils.DateUtils.getWeek(time.substring(0, 10));
                    owner.timeText.setText(owner.timestamp.substring(0, 20) + " " + com.ralvalix.jkezt.utils.DateUtils.getWeek(owner.weekday));
                }
                owner.uploadState = 1;
                ToastUtil.init();
            } else if (uploadStatus.equals("600")) {
                Toast.makeText(owner, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.toString();
            ToastUtil.init();
        }

        BtbpRecord record = new BtbpRecord();
        record.setPcp(String.valueOf(owner.systolicValue));
        record.setPdp(String.valueOf(owner.diastolicValue));
        record.setPm(String.valueOf(owner.pulseValue));
        record.setTime(owner.timestamp);
        record.setWeek(owner.weekday);
        record.setId(owner.deviceName);
        record.setCommMode(info.getSysLevel());
        record.setRealRec(info.getRhythmLevel());
        record.setMeaMode(info.getPulseLevel());
        record.setFac(info.getDbpLevel());
        record.setProductMode(info.getRemark());

        // uploadState 1 marks the record as uploaded with "1"; any other value stores "0".
        if (1 == owner.uploadState) {
            record.setUpload("1");
        } else {
            record.setUpload("0");
        }

        owner.recordManager.addRecord(record);
    }
}
