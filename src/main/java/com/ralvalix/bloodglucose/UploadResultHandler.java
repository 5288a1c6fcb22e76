package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;

final class UploadResultHandler extends Handler {
	private CloudBtbs owner;

	UploadResultHandler(CloudBtbs parent) {
		this.owner = parent;
	}

	public final void handleMessage(Message msg) {
		// A failed connection sets saveFlag to 0, so the store is not written below.
		if (msg.arg1 == 0) {
			owner.saveFlag = 0;
			Toast.makeText(owner, "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (owner.uploader.getResultMessage().equals("200")) {
					// saveFlag is set before the parsing below. A parse error or an empty result
					// list is caught, and saveFlag is then reset to 0 so the record is not
					// stored.
					owner.saveFlag = 1;
					Toast.makeText(owner, "数据上传成功", Toast.LENGTH_SHORT).show();
					
					KeyValueStore record = (KeyValueStore) owner.uploader.getItems().get(0);
					String measureTime = record.getValue("createTime");
					if (measureTime != null) {
						// Reformats createTime between the two patterns. Only its first 10
						// characters, the date part, go to com.ralvalix.jkezt.utils.DateUtils.a.
						SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
						SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
						Date date = format1.parse(measureTime);
						owner.measureTime = format2.format(date);
						owner.weekDay = com.ralvalix.jkezt.utils.DateUtils.getWeek(measureTime.substring(0, 10));
					}
					owner.statusText = record.getValue("id");
					owner.currentRecord.setTitle(owner.statusText);
					owner.currentRecord.setNote(owner.measureTime);
					owner.currentRecord.setStatus(owner.weekDay);
					// Extra becomes "1" rather than "0".
					owner.currentRecord.setExtra("1");
					ToastUtil.init();
				} else if (owner.uploader.getResultMessage().equals("600")) {
					Toast.makeText(owner, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				String er = e.toString();
				owner.saveFlag = 0;
				ToastUtil.init();
			}
		}
		if (1 == owner.saveFlag) {
			owner.recordStore.updateRecord(owner.currentRecord);
		}
		// saveFlag is always forwarded to uiHandler3.
		Message reply = new Message();
		reply.arg1 = owner.saveFlag;
		owner.uiHandler3.sendMessage(reply);
	}
}
