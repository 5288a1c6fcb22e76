/*
 * Handles the outcome of an upload started from BtBp_Enter. A message with arg1 0 means the
 * connection failed; otherwise the uploader's result message decides what happens. "200" saves the
 * reading locally with the server's id and time and closes the screen with a result. "600" only
 * shows a failure toast. Any other code does nothing.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.xmlparse.KeyValueStore;

final class EnterUploadResultHandler extends Handler {
   private BtBp_Enter enter;

   EnterUploadResultHandler(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void handleMessage(Message message) {
      if(message.arg1 == 0) {
         this.enter.resultCode = 0;
         Toast.makeText(this.enter, "网络连接失败", Toast.LENGTH_SHORT).show();
      } else {
         try {
            // Any exception in this block, such as an unparsable time or an empty item list, is
            // caught below. In that case the record is not saved and the screen stays open.
            if(this.enter.uploader.getResultMessage().equals("200")) {
               this.enter.resultCode = 1;
               Toast.makeText(this.enter, "数据上传成功", Toast.LENGTH_SHORT).show();
               KeyValueStore store = (KeyValueStore)this.enter.uploader.getItems().get(0);
               this.enter.reserved = store.getValue("id");
               // Without an upload time, pendingTime and spare keep the values they had before.
               if(this.enter.uploadTime != null) {
                  SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                  SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
                  Date date = serverFormat.parse(this.enter.uploadTime);
                  this.enter.pendingTime = displayFormat.format(date);
                  BtBp_Enter target = this.enter;
                  com.ralvalix.jkezt.utils.DateUtils converter = this.enter.weiboClient;
                  // The first ten characters are the yyyy-MM-dd date part of the server time.
                  target.spare = com.ralvalix.jkezt.utils.DateUtils.getWeek(this.enter.uploadTime.substring(0, 10));
               }

               ToastUtil.init();
               BtbpRecord record = new BtbpRecord();
               record.setPcp((new StringBuilder(String.valueOf(this.enter.systolicValue))).toString());
               record.setPdp((new StringBuilder(String.valueOf(this.enter.diastolicValue))).toString());
               record.setPm((new StringBuilder(String.valueOf(this.enter.pulseValue))).toString());
               record.setTime(this.enter.pendingTime);
               record.setWeek(this.enter.spare);
               record.setId(this.enter.reserved);
               // resultCode was set to 1 at the start of this branch, so on this path the record
               // is marked as uploaded.
               if(1 == this.enter.resultCode) {
                  record.setUpload("1");
               } else {
                  record.setUpload("0");
               }

               this.enter.helper.addRecord(record);
               Bundle bundle = new Bundle();
               bundle.putString("btbp_enterReturn", "1");
               // The caller receives "1" under "btbp_enterReturn" with result code 0.
               this.enter.setResult(0, this.enter.getIntent().putExtras(bundle));
               this.enter.finish();
            } else if(this.enter.uploader.getResultMessage().equals("600")) {
               Toast.makeText(this.enter, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
            }
         } catch (Exception exception) {
            exception.toString();
            ToastUtil.init();
         }
      }

   }
}
