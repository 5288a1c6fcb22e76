/*
 * Receives the outcome of the upload made right after a measurement and copies the server reply
 * into CloudBtbs fields. On a "200" reply it sets statusText, lastTime and weekDay and shows the
 * time with its weekday in timeText. Those fields, plus the BtBsData passed in, then fill a
 * BtbpSummary that goes into recordStore. The summary is built after the reply handling so it can
 * see the values just set.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.xmlparse.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * (Was UploadResultHandler.2.java: the handler CloudBtbs names MeasureUploadHandler, for the upload
 * right after a measurement; UploadResultHandler handles the re-upload of pending records.)
 * Handles the upload outcome and then always stores a local summary record, so a measurement is
 * kept even when the network call fails.
 */
final class MeasureUploadHandler extends Handler {
   private CloudBtbs btbs;
   private final BtBsData data;

   MeasureUploadHandler(CloudBtbs btbs, BtBsData data) {
      this.btbs = btbs;
      this.data = data;
   }

   @Override
   public final void handleMessage(Message message) {
      // arg1 of 0 means the request did not complete; saveFlag becomes 0 so the stored record is
      // marked "0".
      if(message.arg1 == 0) {
         this.btbs.saveFlag = 0;
         Toast.makeText(this.btbs, "网络连接失败", Toast.LENGTH_SHORT).show();
      } else {
         try {
            // Only "200" and "600" are handled; for any other code, and on "600", saveFlag keeps
            // the value it had before.
            if(this.btbs.uploader.getResultMessage().equals("200")) {
               Toast.makeText(this.btbs, "数据上传成功", Toast.LENGTH_SHORT).show();
               // The first item of the reply carries the server id and createTime; an empty item
               // list throws into the catch below.
               KeyValueStore result = (KeyValueStore)this.btbs.uploader.getItems().get(0);
               String createTime = result.getValue("createTime");
               this.btbs.statusText = result.getValue("id");
               // Without createTime, lastTime, weekDay and the time text are left unchanged.
               if(createTime != null) {
                  SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                  SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
                  Date date = serverFormat.parse(createTime);
                  this.btbs.lastTime = displayFormat.format(date);
                  CloudBtbs activity = this.btbs;
                  com.ralvalix.jkezt.utils.DateUtils formatter = this.btbs.weekdayFormatter;
                  // The first 10 characters of createTime are its yyyy-MM-dd date part.
                  activity.weekDay = com.ralvalix.jkezt.utils.DateUtils.getWeek(createTime.substring(0, 10));
                  TextView timeView = this.btbs.timeText;
                  // The display format puts the date and HH:mm:ss in its first 20 characters, so
                  // substring(0, 20) drops the ".SSS" millisecond part before the weekday is
                  // appended.
                  String prefix = (new StringBuilder(String.valueOf(this.btbs.lastTime.substring(0, 20)))).append(" ").toString();
                  com.ralvalix.jkezt.utils.DateUtils dayFormatter = this.btbs.weekdayFormatter;
                  String dayName = com.ralvalix.jkezt.utils.DateUtils.getWeek(this.btbs.weekDay);
                  timeView.setText(prefix + dayName);
               }

               ToastUtil.init();
               this.btbs.saveFlag = 1;
            } else if(this.btbs.uploader.getResultMessage().equals("600")) {
               Toast.makeText(this.btbs, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            // A parse failure or a malformed reply lands here; the record is still stored below.
            e.toString();
            ToastUtil.init();
         }
      }

      // the record is stored locally whether or not the upload succeeded
      BtbpSummary summary = new BtbpSummary();
      // The server time is preferred; measureTime from the device is the fallback.
      if(this.btbs.lastTime != null) {
         summary.setNote(this.btbs.lastTime);
      } else {
         summary.setNote(this.btbs.measureTime);
      }

      summary.setStatus(this.btbs.weekDay);
      summary.setTitle(this.btbs.statusText);
      summary.setLabel(this.btbs.valueString);
      summary.setCount(this.btbs.mealType);
      RecordPager recordPager = this.btbs.recordStore;
      // classifyRange combines the ratio from the reading with the meal type to set the total
      // field.
      summary.setTotal(RecordPager.classifyRange(this.data.getRatio(), this.btbs.mealType));
      summary.setMinValue(this.data.getMode());
      summary.setMedian(this.data.getExtra());
      summary.setAverage(this.data.getStep());
      summary.setMaxValue(this.data.getLevel());
      summary.setComment(this.data.getLabel());
      // extra is "1" only when saveFlag is 1, which this handler sets only on a "200" reply.
      if(1 == this.btbs.saveFlag) {
         summary.setExtra("1");
      } else {
         summary.setExtra("0");
      }

      this.btbs.recordStore.addRecord(summary, this.btbs.mealType);
      // A slot tapped now sets this reading's slot.
      this.btbs.recordId = summary.getRowId();
   }
}
