/*
 * Handles the reply to the after-meal minimum save started by AfterMinSaveClick. An arg1 of 0
 * means the request failed. Otherwise the result message decides: "200" shows a success toast and
 * writes the input text into the warning record with id 1, "600" shows a failure toast, and any
 * other code does nothing. An exception thrown along the way also ends in the failure toast.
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
 * 餐后最小预警值保存
 */
final class AfterMinSaveHandler extends Handler {
	private AfterMinSaveClick saveClick;
	
	AfterMinSaveHandler(AfterMinSaveClick afterMinSaveClick) {
		saveClick = afterMinSaveClick;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
            Toast.makeText(saveClick.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		}else {
            try{
                if (saveClick.activity.http.getResultMessage().equals("200")) {
                    Toast.makeText(saveClick.activity, "餐后最小预警值修改成功", Toast.LENGTH_SHORT).show();
                    ToastUtil.init();
                    WarningDao manager = new WarningDao();
                    // The record with id 1 is updated when found and inserted otherwise; this
                    // handler writes the value into its imgUrl field.
                    HealthRecord2 record = manager.findWarning(1);
                    if (record != null) {
                        record.setId(1);
                        record.setImgUrl(saveClick.activity.inputText);
                        manager.updateWarning(record);
					} else {
                        HealthRecord2 record2 = new HealthRecord2();
                        record2.setId(1);
                        record2.setImgUrl(saveClick.activity.inputText);
                        manager.insertWarning(record2);
					}
                    // The database is closed only when ScaleApplication.manager is set.
                    if (ScaleApplication.manager != null) {
                        DatabaseManager.closeDatabase();
					}
				} else{
                    if(saveClick.activity.http.getResultMessage().equals("600")){
                        Toast.makeText(saveClick.activity, "修改失败,请重新修改餐后最小预警值", Toast.LENGTH_SHORT).show();
					}
				}
			}catch(Exception e){
                Toast.makeText(saveClick.activity, "修改失败,请重新修改餐后最小预警值", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
