/*
 * Handles the reply to the drug-list request. On a "200" result it turns each returned store into
 * a DrugRecord, replaces the global medicine list and the parallel list of drug names, and saves
 * them through the drugstore activity. A "600" result means no data. Failures and exceptions only
 * show a toast, and only when loadMode is 1. The shared database is closed after every branch.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.DrugRecord;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

final class DrugListLoadHandler extends Handler {
	private User_Drugstore activity;
	/**
	 * With 1, the load toasts and refreshes the shown list; any other value updates state without
	 * UI feedback.
	 */
	private final int loadMode;

	DrugListLoadHandler(User_Drugstore activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public final void handleMessage(Message msg) {
		// An arg1 of 0 marks a failed request; otherwise the reply is read from
		// activity.findRequest.
		if (msg.arg1 == 0) {
			if (loadMode == 1) {
				Toast.makeText(activity, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
				activity.showDrugList();
			}

		} else {
			try {
				if (activity.findRequest.getResultMessage().equals("200")) {
					ArrayList<DrugRecord> drugs = new ArrayList<DrugRecord>();
					List<KeyValueStore> keyValuestores = activity.findRequest
							.getItems();
					for (int i = 0; i < keyValuestores.size(); i++) {
						// 解析list
						DrugRecord record = new DrugRecord();
						KeyValueStore keyValuestore = keyValuestores.get(i);
						record.setKeyId(keyValuestore.getValue("id"));
						record.setUserId(keyValuestore.getValue("userId"));
						record.setUserType(keyValuestore.getValue("userType"));
						record.setDrugName(keyValuestore.getValue("drugName"));
						record.setUsage(keyValuestore.getValue("usage"));
						record.setState(keyValuestore.getValue("state"));
						record.setMemo(keyValuestore.getValue("memo"));
						record.setCreateTime(keyValuestore
								.getValue("createTime"));
						drugs.add(record);
					}
					// Names are added in the same order as the records, so index i in reportList
					// names medicineList entry i, which the name pickers rely on.
					ArrayList<String> reports = new ArrayList<String>();
					for (DrugRecord drugRecord : drugs) {
						reports.add(drugRecord.getDrugName());
					}
					AppState.medicineList = drugs;
					AppState.reportList = reports;
					if (loadMode == 1) {
						activity.showDrugList();
					}
					activity.saveDrugs(AppState.medicineList,
							AppState.medicineList.size());
				} else if (activity.findRequest.getResultMessage().equals("600")) {
					if (loadMode == 1) {
						Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT)
								.show();
						activity.showDrugList();
					}
				}
			} catch (Exception e) {
				if (loadMode == 1) {
					Toast.makeText(activity, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Also runs on the failure, no-data and exception paths.
		DatabaseManager manager = ScaleApplication.manager;
		manager.closeDatabase();
	}

}
