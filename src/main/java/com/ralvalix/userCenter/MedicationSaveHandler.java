/*
 * Handles the reply to MedicationMonitor.save. A failed request (arg1 of 0), a non-"200" result or
 * any exception reports 0 to the monitor's listener. A "200" result reports 1. For a new plan
 * (mode 1) it first copies the id returned as the first extra item onto every saved row, so the
 * caller's row objects then carry the server's key id.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.xmlparse.KeyValue;

import java.util.List;

final class MedicationSaveHandler extends Handler {
	private MedicationMonitor manager;
	/**
	 * Holds the modifyFlag that was passed to save; only 1 triggers the id copy.
	 */
	private final int saveMode;
	private final List items;

	MedicationSaveHandler(MedicationMonitor manager, int mode, List items) {
		this.manager = manager;
		this.saveMode = mode;
		this.items = items;
	}

	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(manager.context, "请连接网络进行操作!", Toast.LENGTH_SHORT).show();
			if (manager.listener != null) {
				manager.listener.onResult(0);
			}
		} else {
			try {

				if (manager.request.getResultMessage().equals("200")) {
					String tag = manager.tag;
					ToastUtil.init();

					String newId = null;
					if (saveMode == 1) {
						KeyValue item = (KeyValue) manager.request
								.getExtraItems().get(0);
						newId = item.getValue();
						for (int i = 0; i < items.size(); i++) {
							((DrugEntry) items.get(i)).setKeyId(newId);
						}
					}
					if (manager.listener != null) {
						manager.listener.onResult(1);
					}
				} else {
					if (manager.listener != null) {
						manager.listener.onResult(0);
					}
					Toast.makeText(manager.context, "数据上传失败!", Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {

				String tag = manager.tag;
				e.toString();
				ToastUtil.init();
				if (manager.listener != null) {
					manager.listener.onResult(0);
				}
			}
		}
	}
}
