/*
 * Receives the outcome of the body-water maximum save request sent by BodywaterMaxSaveListener and
 * reports it with toasts on that listener's activity. An arg1 of 0 counts as a connection failure.
 * Otherwise the result message on the activity's profileData decides: "200" writes inputText into
 * spare8 of local warning record 1, and "600" or any exception shows a retry toast.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class BodywaterMaxResultHandler extends Handler {
	private BodywaterMaxSaveListener	listener;

	BodywaterMaxResultHandler(BodywaterMaxSaveListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(this.listener.activity, "网络连接失败", Toast.LENGTH_SHORT).show();

		} else {
			try {
				if (this.listener.activity.profileData.getResultMessage().equals("200")) {
					Toast.makeText(this.listener.activity, "人体水分最大预警值修改成功", Toast.LENGTH_SHORT).show();
					ToastUtil.init();
					WarningDao warningDao = new WarningDao();
					HealthRecord2 warning = warningDao.findWarning(1);
					// Record 1 is updated if it exists and inserted otherwise, so the local value
					// is written either way.
					if (warning != null) {
						warning.setId(1);
						warning.setSpare8(this.listener.activity.inputText);
						warningDao.updateWarning(warning);
					} else {
						HealthRecord2 warning1 = new HealthRecord2();
						warning1.setId(1);
						warning1.setSpare8(this.listener.activity.inputText);
						warningDao.insertWarning(warning1);
					}
					if (ScaleApplication.manager != null) {
						ScaleApplication.manager.closeDatabase();
					}
				}

				else {
					// Result messages other than "200" and "600" leave the local record untouched
					// and show nothing.
					if (this.listener.activity.profileData.getResultMessage().equals("600")) {
						Toast.makeText(this.listener.activity, "修改失败,请重新修改人体水分最大预警值", Toast.LENGTH_SHORT)
								.show();
					}
				}
			} catch (Exception e) {
				Toast.makeText(this.listener.activity, "修改失败,请重新修改人体水分最大预警值", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
