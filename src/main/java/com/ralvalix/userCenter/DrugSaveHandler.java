/*
 * Handles the reply to uploading one drug. On a "200" result it builds a DrugRecord from the
 * server id plus the name and usage given to the constructor, appends it to the global medicine
 * list, saves the list and rebuilds the name list. Other results and exceptions show a failure
 * toast.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DrugRecord;
import com.ralvalix.xmlparse.KeyValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class DrugSaveHandler extends Handler {
	private User_Drugstore activity;
	private final String drugName;
	private final String usageKey;

	DrugSaveHandler(User_Drugstore activity, String drugName, String dailyUsage) {
		this.activity = activity;
		this.drugName = drugName;
		this.usageKey = dailyUsage;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(activity, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (activity.findRequest.getResultMessage().equals("200")) {
					String str = activity.tag;
					ToastUtil.init();
					Toast.makeText(activity, "数据上传成功", Toast.LENGTH_SHORT)
							.show();
					List<KeyValue> list = activity.findRequest.getExtraItems();
					DrugRecord record = new DrugRecord();
					// The new key id is the value of the first extra item; an empty list throws
					// here and ends in the failure toast.
					record.setKeyId(list.get(0).getValue());
					record.setUserId(AppState.accessToken);
					record.setUserType("1");
					record.setDrugName(drugName);
					record.setUsage(activity.usageCode(usageKey));
					record.setState("0");
					record.setMemo("");
					// The creation time is today's date in yyyy/MM/dd form.
					record.setCreateTime(new SimpleDateFormat("yyyy/MM/dd")
							.format(new Date()));
					AppState.medicineList.add(record);
					activity.saveDrugs(AppState.medicineList,
							AppState.medicineList.size());
					// Rebuilt from scratch so that the names stay index-aligned with medicineList
					// after the append.
					AppState.reportList = new ArrayList<String>();
					for (DrugRecord drugRecord : (List<DrugRecord>) AppState.medicineList) {
						AppState.reportList.add(drugRecord.getDrugName());
					}
				} else if (activity.findRequest.getResultMessage().equals("600")) {
					Toast.makeText(activity, "获取数据失败，请重试",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(activity, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
