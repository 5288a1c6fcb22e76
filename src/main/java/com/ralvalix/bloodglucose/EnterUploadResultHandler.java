/*
 * Handles the upload reply for a manually entered reading. arg1 0 means no connection; otherwise
 * the uploader's result message decides the outcome. On "200" the returned id and the reformatted
 * creation time go into a BtbpSummary, which is stored locally before the screen returns a result
 * and closes.
 */
package com.ralvalix.bloodglucose;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.xmlparse.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

final class EnterUploadResultHandler extends Handler {
	private BtBs_Enter activity;

	EnterUploadResultHandler(BtBs_Enter activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// A failed connection resets mealTypeIndex to 0 and leaves the screen open so the user can
		// retry.
		if (msg.arg1 == 0) {
			activity.mealTypeIndex = 0;
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {

			try {
				// Only "200" and "600" are handled; any other message does nothing. Any exception
				// in this block, such as an empty item list, a null message or an unparseable
				// time, is caught below and the screen stays open.
				if (activity.uploader.getResultMessage().equals("200")) {
					Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT)
							.show();

					// The server's id from the first returned item becomes the record's title.
					KeyValueStore kv = (KeyValueStore) activity.uploader.getItems()
							.get(0);

					activity.note = kv.getValue("id");

					if (activity.createTime != null) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss.SSS");
						SimpleDateFormat sdf1 = new SimpleDateFormat(
								"yyyy年MM月dd日 HH:mm:ss.SSS");
						Date dss = sdf.parse(activity.createTime);
						activity.uploadTime = sdf1.format(dss);
						// getWeek receives only the first 10 characters, the yyyy-MM-dd date part
						// of createTime.
						activity.pickerMode = com.ralvalix.jkezt.utils.DateUtils
								.getWeek(activity.createTime.substring(0, 10));
					}

					ToastUtil.init();
					activity.mealTypeIndex = 1;
					BtbpSummary br = new BtbpSummary();
					if (activity.uploadTime != null) {
						br.setNote(activity.uploadTime);
					}
					br.setStatus(activity.pickerMode);
					br.setTitle(activity.note);
					br.setLabel(activity.bdsValue + "");
					br.setCount(activity.mensType);
					br.setTotal(RecordPager.classifyRange(
							(float) activity.bdsValue,//bdsValue
							activity.mensType//mensType
							));
					// mealTypeIndex was set to 1 a few lines above, so extra is "1" on this path.
					if (1 == activity.mealTypeIndex) {
						br.setExtra("1");
					} else {
						br.setExtra("0");
					}
					activity.dataLoader.addRecord(br, activity.mensType);

					Bundle b = new Bundle();
					b.putString("btbp_enterReturn", "1");
					activity.setResult(0, activity.getIntent().putExtras(b));
					activity.finish();
				} else if (activity.uploader.getResultMessage().equals("600")) {
					Toast.makeText(activity, "网络连接失败,数据上传失败",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				// The exception is swallowed: no toast appears and no result is set.
				ex.toString();
				ToastUtil.init();
			}
		}
	}
}
