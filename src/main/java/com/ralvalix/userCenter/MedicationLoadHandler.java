/*
 * Handles the reply to MedicationMonitor.fetchFromServer. An arg1 of 0 means the request failed;
 * otherwise the shared request's result code decides the outcome. On "200" it rebuilds the local
 * table and AppState.consultList with one DrugEntry per drug per plan, then regroups and reselects
 * the current plan. On "600" it reports that there is no data. The monitor's listener, if set,
 * gets 1 when the "200" path completes and 0 on failure, "600" or any exception; any other code
 * calls no listener.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.xmlparse.DrugInfo;
import com.ralvalix.xmlparse.PlanInfo;

import java.util.ArrayList;
import java.util.List;

final class MedicationLoadHandler extends Handler {
	private MedicationMonitor manager;

	MedicationLoadHandler(MedicationMonitor manager) {
		this.manager = manager;
	}

	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			Toast.makeText(manager.context, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
			if (manager.listener != null) {
				manager.listener.onResult(0);
			}
		} else {
			try {
				if (manager.request.getResultMessage().equals("200")) {
					AppState.consultList = new ArrayList();
					List planList = manager.request.getDetails();
					// The table is emptied before the loop so that afterwards it holds exactly the
					// rows added to consultList below.
					manager.medicationDb.recreateTable();
					for (int i = 0; i < planList.size(); i++) {
						PlanInfo planInfo = (PlanInfo) planList.get(i);
						List drugList = planInfo.getDrugs();
						for (int j = 0; j < drugList.size(); j++) {
							DrugInfo dbIteminformation = (DrugInfo) drugList
									.get(j);
							DrugEntry dbEntry = new DrugEntry();
							// Plan fields are copied onto every drug row, so a plan with three
							// drugs yields three entries sharing one key id; rebuildGroups then
							// regroups them by that id.
							dbEntry.setKeyId(planInfo.getPlanId());
							dbEntry.setPlanName(planInfo.getPlanName());
							dbEntry.setUserType(planInfo.getUserType());
							dbEntry.setUserId(planInfo.getUserId());
							dbEntry.setState(planInfo.getState());
							dbEntry.setMemo(planInfo.getMemo());
							dbEntry.setFlag(planInfo.getFlag());
							dbEntry.setCurFlag(planInfo.getCurFlag());
							dbEntry.setPlanType(planInfo.getPlanType());
							dbEntry.setWeeks(planInfo.getWeeks());
							dbEntry.setNowWeeks(planInfo.getNowWeeks());

							dbEntry.setId(dbIteminformation
									.getDrugId());
							dbEntry.setDrugName(dbIteminformation
									.getDrugName());
							dbEntry.setDose(dbIteminformation.getDose());
							dbEntry.setDoseUnit(dbIteminformation
									.getDoseUnit());
							dbEntry.setTimes(dbIteminformation.getTimes());
							dbEntry.setUsage(dbIteminformation
									.getUsage());
							dbEntry.setWarnTimeDesc(dbIteminformation
									.getWarnTimeDesc());

							AppState.consultList.add(dbEntry);
							manager.medicationDb.insert(dbEntry);
						}
					}
					
					manager.rebuildGroups();
					// Reset before syncSelectedIndex so that, when no plan has curFlag "1", the
					// selection ends at -1 rather than an index into the old group list.
					AppState.selectedDeviceIndex = -1;
					MedicationMonitor.syncSelectedIndex();
					MedicationMonitor.buildWeekFlags();
					if (manager.listener != null) {
						manager.listener.onResult(1);
					}
				} else if (manager.request.getResultMessage().equals("600")) {
					Toast.makeText(manager.context, "无数据", Toast.LENGTH_SHORT).show();
					if (manager.listener != null) {
						manager.listener.onResult(0);
					}
				}
			} catch (Exception e) {
				if (manager.listener != null) {
					manager.listener.onResult(0);
				}
			}
		}
	}
}
