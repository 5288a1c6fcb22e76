/*
 * Handles the reply to the before-meal maximum save started by BeforeMaxSaveClick. An arg1 of 0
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
 * 餐前最大预警值保存
 */
final class BeforeMaxSaveHandler extends Handler {
	private BeforeMaxSaveClick saveClick;
	
	BeforeMaxSaveHandler(BeforeMaxSaveClick beforeMaxSaveClick) {
		saveClick = beforeMaxSaveClick;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(saveClick.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
            try{
                if(saveClick.activity.http.getResultMessage().equals("200")){
                    Toast.makeText(saveClick.activity, "餐前最大预警值修改成功", Toast.LENGTH_SHORT).show();
                    ToastUtil.init();
                    // Unlike the after-meal handlers, the DAO and the record are stored in the
                    // activity's manager and record fields rather than in locals.
                    saveClick.activity.manager=new WarningDao();
                    saveClick.activity.record=saveClick.activity.manager.findWarning(1);
                    // The record with id 1 is updated when found and inserted otherwise; the value
                    // goes into its collectId field.
                    if(saveClick.activity.record!=null){
                        saveClick.activity.record.setId(1);
                        saveClick.activity.record.setCollectId(saveClick.activity.inputText);
                        saveClick.activity.manager.updateWarning(saveClick.activity.record);
					}else{
                        saveClick.activity.record=new HealthRecord2();
                        saveClick.activity.record.setId(1);
                        saveClick.activity.record.setCollectId(saveClick.activity.inputText);
                        saveClick.activity.manager.insertWarning(saveClick.activity.record);
					}

                    // The database is closed only when ScaleApplication.manager is set.
                    if(ScaleApplication.manager!=null){
                        DatabaseManager.closeDatabase();
					}
				} else{
					if(saveClick.activity.http.getResultMessage().equals("600")){
                        Toast.makeText(saveClick.activity, "修改失败,请重新修改餐前最大预警值", Toast.LENGTH_SHORT).show();
					}
				}
			}catch(Exception e){
                Toast.makeText(saveClick.activity, "修改失败,请重新修改餐前最大预警值", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
