/*
 * Handles the reply to the saveHealthSet request sent by the switch listeners. A 200 reply stores
 * the fragment's switchValue locally; other outcomes show a toast.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class SaveHandler extends Handler {
	private HealthSettingFragment owner;

	SaveHandler(HealthSettingFragment f) {
		this.owner = f;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A zero arg1 is treated as a network failure.
		if (msg.arg1 == 0) {
			Toast.makeText(owner.getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (owner.request.getResultMessage().equals("200")) {
					ToastUtil.init();
					WarningDao warningDao = new WarningDao();
					// An existing record keeps all its other columns and only Spare3 changes; a
					// new record gets just id 1 and Spare3.
					HealthRecord2 record = warningDao.findWarning(1);
					if (record != null) {
						record.setId(1);
						record.setSpare3(owner.switchValue);
						WarningDao.updateWarning(record);
					} else {
						HealthRecord2 healthRecord = new HealthRecord2();
						healthRecord.setId(1);
						healthRecord.setSpare3(owner.switchValue);
						WarningDao.insertWarning(healthRecord);
					}
					// The database is closed only on the 200 path.
					if (ScaleApplication.manager != null) {
						ScaleApplication.manager.closeDatabase();
					}
				} else if (owner.request.getResultMessage().equals("600")) {
					// The toast does not undo the change: the listener has already updated the
					// checkbox and AppState.sexCode before the request was sent.
					Toast.makeText(owner.getActivity(), "短信提醒开关修改失败",Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(owner.getActivity(), "短信提醒开关修改失败",Toast.LENGTH_SHORT).show();
			}
		}
	}
}
