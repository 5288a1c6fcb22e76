/*
 * Receives the result of loading the reminder times and fills the time editor from it. An arg1 of
 * 0 means the load failed; otherwise the editor's findRequest is read. On "200", the first
 * record's eight times and id are stored in the editor, saved to the database and to AppState, and
 * shown. Every path ends by closing the shared database.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

final class LoadPlanHandler extends Handler {

	private User_BsPlan_TimeEdit edit;

	LoadPlanHandler(User_BsPlan_TimeEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg1 == 0) {
			Toast.makeText(this.edit, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
			this.edit.setLabels();
		} else {
			// Any exception while reading the response, such as an empty item list at get(0),
			// falls back to the same failure toast and label refresh.
			try {
				if (this.edit.findRequest.getResultMessage().equals("200")) {
					KeyValueStore record = (KeyValueStore) this.edit.findRequest.getItems().get(0);
					this.edit.reminderId = record.getValue("id");
					this.edit.breakfastBeforeTime = record.getValue("breakfastB");
					this.edit.breakfastAfterTime = record.getValue("breakfastA");
					this.edit.lunchBeforeTime = record.getValue("lunchB");
					this.edit.lunchAfterTime = record.getValue("lunchA");
					this.edit.dinnerBeforeTime = record.getValue("dinnerB");
					this.edit.dinnerAfterTime = record.getValue("dinnerA");
					this.edit.sleepBeforeTime = record.getValue("sleepB");
					this.edit.sleepAfterTime = record.getValue("sleepA");
					User_BsPlan_TimeEdit.saveToDatabase(this.edit);
					User_BsPlan_TimeEdit.saveToAppState(this.edit);
					this.edit.setLabels();
				} else if (this.edit.findRequest.getResultMessage().equals("600")) {
					Toast.makeText(this.edit, "无数据", Toast.LENGTH_SHORT).show();
					this.edit.setLabels();
				}
			} catch (Exception e) {
				Toast.makeText(this.edit, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
				this.edit.setLabels();
			}
		}
		ScaleApplication.manager.closeDatabase();
	}
}
