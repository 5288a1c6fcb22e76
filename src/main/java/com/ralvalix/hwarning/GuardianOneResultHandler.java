/*
 * Handles the reply to the guardian-one save request and, on success, copies the entered number
 * into the local warning record. A message with arg1 0 only shows a network-failure toast.
 * Otherwise the result message on the activity's profileData decides what happens: "200" writes
 * inputText and then confirms, "600" asks the user to retry, and any other code shows nothing.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

/**
 * 设置监护人1号码Handler
 */
final class GuardianOneResultHandler extends Handler {

	/**
	 * The listener that sent the request; through it the handler reaches the activity's
	 * profileData and inputText.
	 */
	private GuardianOneSaveListener host;

	GuardianOneResultHandler(GuardianOneSaveListener listener) {
		this.host = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(this.host.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			return;
		} else {// 执行成功
			try {

				if (this.host.activity.profileData.getResultMessage().equals(
						"200")) {
					// 将预警设置写入数据库
					ToastUtil.init();
					new WarningDao();
					// Every warning setting shares the record with id 1. An existing record is
					// updated in place; otherwise a new one is inserted. Guardian one is kept in
					// its author field.
					HealthRecord2 record = WarningDao.findWarning(1);
					if (record != null) {
						record.setId(1);
						record.setAuthor(host.activity.inputText);
						WarningDao.updateWarning(record);
					} else {
						record = new HealthRecord2();
						record.setId(1);
						record.setAuthor(host.activity.inputText);
						WarningDao.insertWarning(record);
					}
					if (ScaleApplication.manager != null) {
						DatabaseManager.closeDatabase();
					}
					Toast.makeText(this.host.activity, "监护人1号码修改成功", Toast.LENGTH_SHORT).show();
				} else if (this.host.activity.profileData.getResultMessage()
						.equals("600")) {
					// 失败
					Toast.makeText(this.host.activity, "修改失败,请重新修改监护人1号码",
							Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {
				// A null result message, which makes equals throw, or a failed database call lands
				// here and gets the same retry toast as a "600" reply.
				Log.e("GuardianOneResultHandler", "保存监护人1号码失败", e);
				Toast.makeText(this.host.activity, "修改失败,请重新修改监护人1号码",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
