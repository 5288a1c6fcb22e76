/*
 * Handles the reply to the guardian-three save request. A message with arg1 0 shows a
 * network-failure toast and stops there. Otherwise the result message read from the activity's
 * profileData is checked. On "200" it confirms, then writes the entered number into the shared
 * local warning record. On "600" it asks for a retry; other codes are ignored without any toast.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

/**
 * 设置监护人3号码Handler
 */
final class GuardianThreeResultHandler extends Handler {

   /**
    * The listener that built the request; it gives access to the activity's profileData and
    * inputText.
    */
   private GuardianThreeSaveListener listener;

   GuardianThreeResultHandler(GuardianThreeSaveListener listener) {
      this.listener = listener;
   }

   @Override
   public final void handleMessage(Message msg) {
      if (msg.arg1 == 0) {
         Toast.makeText(this.listener.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
         return;
      } else {// 执行成功
         try {
            if (this.listener.activity.profileData.getResultMessage().equals(
                     "200")) {
               // The success toast comes before the database write, so if the write throws, the
               // user sees both the success toast and then the failure toast.
               Toast
                        .makeText(this.listener.activity, "监护人3号码改成功", Toast.LENGTH_SHORT)
                        .show();
               // 将预警设置写入数据库
               ToastUtil.init();
               new WarningDao();
               // Guardian three is stored in spare2 of the single record with id 1. An existing
               // record is updated; otherwise a new one is inserted. An empty field arrives here
               // as the text "null".
               HealthRecord2 record = WarningDao.findWarning(1);
               if (record != null) {
                  record.setId(1);
                  record.setSpare2(listener.activity.inputText);
                  WarningDao.updateWarning(record);
               } else {
                  record = new HealthRecord2();
                  record.setId(1);
                  record.setSpare2(listener.activity.inputText);
                  WarningDao.insertWarning(record);
               }
               // The database is closed only when ScaleApplication.manager is set.
               if (ScaleApplication.manager != null) {
                  DatabaseManager.closeDatabase();
               }
            } else if (this.listener.activity.profileData.getResultMessage()
                     .equals("600")) {
               // 失败
               Toast.makeText(this.listener.activity, "修改失败,请重新修改监护人3号码",
                        Toast.LENGTH_SHORT).show();

            }
         } catch (Exception e) {
            // A null result message or a database error ends here with the retry toast.
            e.printStackTrace();
            Toast.makeText(this.listener.activity, "修改失败,请重新修改监护人3号码",
                     Toast.LENGTH_SHORT).show();
         }
      }
   }
}
