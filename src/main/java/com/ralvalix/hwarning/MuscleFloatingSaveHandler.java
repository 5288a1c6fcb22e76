/*
 * Handles the reply to the muscle float save request that MuscleFloatingSaveListener sends,
 * reading the outcome from the activity's profileData. On a "200" result it shows a success toast
 * and writes the entered text into spare13 of the local warning record with id 1, updating that
 * record or creating it if absent; on "600" it only shows a failure toast. The database is closed
 * after the write or after any exception.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;

final class MuscleFloatingSaveHandler extends Handler {
	private MuscleFloatingSaveListener  saveListener;

	MuscleFloatingSaveHandler(MuscleFloatingSaveListener saveListener){
		this.saveListener = saveListener;
	}
	@Override
	public final void handleMessage(Message msg) {
		// An arg1 of 0 is treated as a connection failure; any other value goes on to read the
		// result message.
		if (msg.arg1 == 0) {
			Toast.makeText(saveListener.activity,"网络连接失败", Toast.LENGTH_SHORT).show();
		}else {
			try {
				if ((saveListener.activity.profileData.getResultMessage()).equals("200")) {
					Toast.makeText(saveListener.activity,"肌肉含量上下浮动预警值修改成功", Toast.LENGTH_SHORT).show();
					ToastUtil.init();
					WarningDao warningDao = new WarningDao();
					HealthRecord2 warning = warningDao.findWarning((1));
					if (warning != null) {
						warning.setId(1);
						warning.setSpare13(saveListener.activity.inputText);
						warningDao.updateWarning(warning);
					}else {
						warning = new HealthRecord2();
						warning.setId(1);
						warning.setSpare13(saveListener.activity.inputText);
						warningDao.insertWarning(warning);
					}
					if (ScaleApplication.manager!=null) {
						ScaleApplication.manager.closeDatabase();
					}
				}else if ((saveListener.activity.profileData.getResultMessage()).equals("600")) {
					Toast.makeText(saveListener.activity,"修改失败,请重新修改肌肉含量上下浮动预警值", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Log.e("MuscleFloatingSave", "save failed", e);
				Toast.makeText(saveListener.activity,"修改失败,请重新修改肌肉含量上下浮动预警值", Toast.LENGTH_SHORT).show();
				if (ScaleApplication.manager!=null) {
					ScaleApplication.manager.closeDatabase();
				}
			}
		}
	}
}
