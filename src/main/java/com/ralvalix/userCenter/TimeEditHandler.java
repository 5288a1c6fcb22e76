/*
 * Handles the reply to saving reminder times. On a "200" result it takes the reminder id from the
 * first returned item, saves to the database and app state, refreshes the labels and closes the
 * screen. Other results and exceptions keep the screen open and show a toast.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

final class TimeEditHandler extends Handler {
	private User_BsPlan_TimeEdit activity;

	TimeEditHandler(User_BsPlan_TimeEdit activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Hidden first so the spinner stops whatever the outcome.
		activity.progressBar.setVisibility(View.GONE);
		if (msg.arg1 == 0) {
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (activity.saveRequest.getResultMessage().equals("200")) {
					Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT)
							.show();
					KeyValueStore mKeyValue = (KeyValueStore) activity.saveRequest.getItems()
							.get(0);
					// reminderId must be set before both saves; an empty item list throws here and
					// lands in the upload-failure toast.
					activity.reminderId = mKeyValue.getValue("id");
					User_BsPlan_TimeEdit.saveToDatabase(activity);
					User_BsPlan_TimeEdit.saveToAppState(activity);
					activity.setLabels();
					activity.finish();
				} else if (activity.saveRequest.getResultMessage().equals("600")) {
					Toast.makeText(activity, "网络连接失败,数据上传失败",
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Toast.makeText(activity, "数据上传失败", Toast.LENGTH_SHORT).show();
			}
		}

		// Runs on every branch, including failure and caught exceptions.
		DatabaseManager manager = ScaleApplication.manager;
		manager.closeDatabase();
	}

}
