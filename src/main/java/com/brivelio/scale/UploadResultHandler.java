/*
 * Processes the upload result message for BtScale_Enter. arg1 0 marks a failed connection.
 * Otherwise the uploader's result code decides the path. "200" builds a WeightRecord from the
 * activity's weight, the server id and the record time, stores it through scaleHelper.addRecord,
 * sets the activity result and finishes the activity. "600" only shows a toast, and any other code
 * is ignored.
 */
package com.brivelio.scale;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.xmlparse.KeyValueStore;
import com.ralvalix.jkezt.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上传结果消息处理器
 * <p>负责处理数据上传结果</p>
 */
final class UploadResultHandler extends Handler
{
    private BtScale_Enter activity;
    
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    UploadResultHandler(final BtScale_Enter activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        if (message.arg1 == 0) {
            // 连接失败
            this.activity.uploadStatus = 0;
            Toast.makeText(this.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                if (this.activity.uploader.getResultMessage().equals("200")) {
                    Toast.makeText(this.activity, "数据上传成功", Toast.LENGTH_SHORT).show();
                    // The first result item holds the server id. An empty item list throws here
                    // after the success toast, and the catch below then ends handling.
                    final KeyValueStore keyValueStore = (KeyValueStore)this.activity.uploader.getItems().get(0);
                    this.activity.unusedKey = keyValueStore.getValue("id");
                    if (this.activity.createTime != null) {
                        final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
                        // createTime must match the server pattern or a ParseException skips
                        // saving. For example "2024-03-05 14:20:00.000" becomes "2024年03月05日
                        // 14:20:00.000" and "2024-03-05" is passed to getWeek.
                        final Date parse = serverFormat.parse(this.activity.createTime);
                        this.activity.pendingTime = displayFormat.format(parse);
                        final BtScale_Enter activity = this.activity;
                        final DateUtils weiboComponent = this.activity.weiboComponent;
                        activity.pageIndex = DateUtils.getWeek(this.activity.createTime.substring(0, 10));
                    }
                    ToastUtil.init();
                    this.activity.uploadStatus = 1;
                    // deviceSerial is read as a height in centimetres: "175" gives 1.75, and a
                    // weight of 70 gives BMI ≈ 22.86.
                    final float heightM = DateParser.parseFloat(AppState.deviceSerial) / 100.0f;
                    final float bmi = (float)this.activity.weight / (heightM * heightM);
                    final WeightRecord weightRecord = new WeightRecord();
                    weightRecord.setWeight(new StringBuilder(String.valueOf(this.activity.weight)).toString());
                    weightRecord.setBmi(DateParser.formatFloat(bmi));
                    // A display time is stored when one exists, otherwise only the week index.
                    if (this.activity.pendingTime != null) {
                        weightRecord.setTime(this.activity.pendingTime);
                    }
                    else {
                        weightRecord.setWeek(this.activity.pageIndex);
                    }
                    weightRecord.setId(this.activity.unusedKey);
                    // uploadStatus was set to 1 just above, so this path stores "1".
                    if (1 == this.activity.uploadStatus) {
                        weightRecord.setUpload("1");
                    }
                    else {
                        weightRecord.setUpload("0");
                    }
                    weightRecord.setImgType(this.activity.scaleHelper.classifyBmi(String.valueOf(bmi)));
                    weightRecord.setHeight(AppState.deviceSerial);
                    // Inserts into the database and appends to AppState.deviceList, updating the
                    // shared flags.
                    this.activity.scaleHelper.addRecord(weightRecord);
                    final Bundle bundle = new Bundle();
                    bundle.putString("btbp_enterReturn", "1");
                    // Result code 0 with "btbp_enterReturn" set to "1" is returned to the caller
                    // before the activity closes.
                    this.activity.setResult(0, this.activity.getIntent().putExtras(bundle));
                    this.activity.finish();
                }
                else {
                    // 结果码不是200，判断是否为600
                    if (!this.activity.uploader.getResultMessage().equals("600")) {
                        return;
                    }
                    Toast.makeText(this.activity, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e) {
                // Any exception ends handling without finishing the activity, and uploadStatus may
                // already be 1.
                e.toString();
                ToastUtil.init();
            }
        }
    }
}
