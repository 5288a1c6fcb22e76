/*
 * Handles the reply to the maxpcp save request. When arg1 is 0, it shows a network-failure toast
 * and returns. Otherwise it reads the result message from the activity's profileData. On "200" it
 * writes the entered value into the shared local warning record, then confirms. On "600" it asks
 * for a retry; other codes do nothing.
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
 * 设置高压最大预警值Handler
 */
final class MaxpcpResultHandler extends Handler {

	/**
	 * The listener that sent the request; the handler reads the activity's profileData and
	 * inputText through it.
	 */
	private MaxpcpSaveListener listener;

	MaxpcpResultHandler(MaxpcpSaveListener warning_Maxpcp) {
		this.listener = warning_Maxpcp;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(this.listener.activity, "网络连接失败", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {// 执行成功
			try {
				if (this.listener.activity.profileData.getResultMessage()
						.equals("200")) {
					// 将预警设置写入数据库
					ToastUtil.init();
					new WarningDao();
					// The value is stored in idStr of the single record with id 1. An existing
					// record is updated; otherwise a new one is inserted.
					HealthRecord2 record = WarningDao.findWarning(1);
					if (record != null) {
						record.setId(1);
						record.setIdStr(listener.activity.inputText);
						WarningDao.updateWarning(record);
					} else {
						record = new HealthRecord2();
						record.setId(1);
						record.setIdStr(listener.activity.inputText);
						WarningDao.insertWarning(record);
					}
					if (ScaleApplication.manager != null) {
						DatabaseManager.closeDatabase();
					}
					// The success toast follows the write, so a write that throws shows only the
					// failure toast.
					Toast.makeText(this.listener.activity, "高压最大预警值修改成功",
							Toast.LENGTH_SHORT).show();
				} else if (this.listener.activity.profileData.getResultMessage()
						.equals("600")) {
					// 失败
					Toast.makeText(this.listener.activity, "修改失败,请重新修改高压最大预警值",
							Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {
				// A null result message or a database error ends here with the retry toast.
				e.printStackTrace();
				Toast.makeText(this.listener.activity, "修改失败,请重新修改高压最大预警值",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
