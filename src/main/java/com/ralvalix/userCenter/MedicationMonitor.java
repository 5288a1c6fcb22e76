/*
 * Keeps medication plans in three shared forms: AppState.consultList holds the flat DrugEntry
 * rows, the local table mirrors it, and AppState.scheduleList holds one DrugItem per plan key id,
 * built by rebuildGroups. load reads the table, while fetchFromServer and save send requests whose
 * replies arrive in MedicationLoadHandler and MedicationSaveHandler. mergeMedications and
 * updateSelected splice new rows into consultList and then rewrite the whole table. After
 * consultList changes, rebuildGroups must run before syncSelectedIndex or buildWeekFlags, because
 * both read scheduleList through AppState.selectedDeviceIndex. Results reach callers through the
 * single listener field.
 */
package com.ralvalix.userCenter;

import android.content.Context;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.db.MedicationPlanCollection;
import com.ralvalix.http.ApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MedicationMonitor {

	Context context;
	String tag = "User_Medication";
	ApiRequest request;

	private List medications = null;
	private MedicationPlanCollection dbHelper = null;
	private List names = new ArrayList();
	/**
	 * Table handle used for every read and rewrite; each rewrite is recreateTable followed by one
	 * insert per row of consultList.
	 */
	MedicationPlanCollection medicationDb;

	/**
	 * Only one callback is held; a later setListener replaces the earlier one, so only the last
	 * caller hears the next reply.
	 */
	ResultCallback listener = null;

	public MedicationMonitor(Context context) {
		this.context = context;
		this.medicationDb = new MedicationPlanCollection();
	}

	/**
	 * When the table is empty, returns before touching AppState, so earlier lists and the current
	 * selection stay as they were.
	 */
	public final void load() {
		this.dbHelper = new MedicationPlanCollection();
		this.medications = medicationDb.findAll();
		if (this.medications == null || this.medications.size() == 0)
			return;
		AppState.consultList = this.medications;
		rebuildGroups();
		AppState.selectedDeviceIndex = -1;
		syncSelectedIndex();
		buildWeekFlags();
	}

	/**
	 * Sends the plan in items as one request: plan fields come from the first row, and each
	 * per-drug field is joined with commas in row order, e.g. drugs A and B with doses 1 and 2
	 * give drugName "A,B" and dose "1,2". modifyFlag 0 also sends the first row's key id as mp.id;
	 * on success with 1 the handler copies the returned id onto every row. items must hold at
	 * least one row.
	 */
	public final void save(int modifyFlag, List items) {
		request = new ApiRequest();
		request.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort
				+ "/jkezapp/saveMonitorMedication");
		// The "id" extra key is the value MedicationSaveHandler reads back from getExtraItems when
		// the mode is 1.
		String[] keys = { "id" };
		request.setExtraKeys(keys);
		request.setToken("success");
		if (modifyFlag == 0)
			request.addParam("mp.id", ((DrugEntry) items.get(0)).getKeyId());
		request.addParam("mp.userId", AppState.accessToken);
		request.addParam("mp.planName",
				((DrugEntry) items.get(0)).getPlanName());
		request.addParam("mp.memo", ((DrugEntry) items.get(0)).getMemo());

		String names = ((DrugEntry) items.get(0)).getDrugName();
		String doses = ((DrugEntry) items.get(0)).getDose();
		String doseUnits = ((DrugEntry) items.get(0)).getDoseUnit();
		String timeFlags = ((DrugEntry) items.get(0)).getTimes();
		String scheduleFlags = ((DrugEntry) items.get(0)).getWarnTimeDesc();
		String methodFlags = ((DrugEntry) items.get(0)).getUsage();
		for (int i = 1; i < items.size(); i++) {
			names = names + "," + ((DrugEntry) items.get(i)).getDrugName();
			doses = doses + "," + ((DrugEntry) items.get(i)).getDose();
			doseUnits = doseUnits + "," + ((DrugEntry) items.get(i)).getDoseUnit();
			timeFlags = timeFlags + "," + ((DrugEntry) items.get(i)).getTimes();
			scheduleFlags = scheduleFlags + ","
					+ ((DrugEntry) items.get(i)).getWarnTimeDesc();
			methodFlags = methodFlags + "," + ((DrugEntry) items.get(i)).getUsage();
		}
		request.addParam("mp.mpi.drugName", names);
		request.addParam("mp.mpi.dose", doses);
		request.addParam("mp.mpi.doseUnit", doseUnits);
		request.addParam("mp.mpi.times", timeFlags);
		request.addParam("mp.mpi.bbFlag", scheduleFlags);
		request.addParam("mp.mpi.usage", methodFlags);

		request.addParam("mp.modify", modifyFlag + "");
		request.addParam("um.weeks", ((DrugEntry) items.get(0)).getWeeks());
		request.addParam("um.flag", ((DrugEntry) items.get(0)).getFlag());
		request.execute();
		request.handler = new MedicationSaveHandler(this, modifyFlag, items);
	}

	public final void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * After splicing, the table is rewritten to match consultList and the groups are rebuilt; week
	 * flags and scheduleAll run again only when the selected group is of type "2".
	 */
	public final void mergeMedications(List detailList) {
		int index = 0;
		int j = 0;
		// entries of type "2" are dropped; the new ones go where the last of them was
		while (j < AppState.consultList.size()) {
			if ("2".equals(((DrugEntry) AppState.consultList.get(j))
					.getPlanType())) {
				AppState.consultList.remove(j);
				index = j;
			} else {
				j++;
			}
		}
		// Removals shift later rows down, so e.g. [A1, X2, Y2, B1] loses X at index 1, then Y also
		// at index 1, and detailList lands at index 1 between A and B; with no type "2" rows it
		// goes to the front.
		AppState.consultList.addAll(index, detailList);

		medicationDb.recreateTable();
		for (int i = 0; i < AppState.consultList.size(); i++) {
			medicationDb.insert((DrugEntry) AppState.consultList.get(i));
		}
		rebuildGroups();
		if (AppState.scheduleList != null
				&& AppState.selectedDeviceIndex != -1
				&& "2".equals(((DrugItem) AppState.scheduleList
						.get(AppState.selectedDeviceIndex)).getType())) {
			buildWeekFlags();
			AppState.doctorInfo.scheduleAll();
		}
	}

	/**
	 * Does nothing without a selection; otherwise rows whose key id equals the selected group's
	 * drug id are replaced in place by detailItems, then the table, groups and week flags are
	 * rebuilt.
	 */
	public final void updateSelected(List detailItems,
			int position) {
		if (AppState.selectedDeviceIndex == -1)
			return;
		int index = 0;
		int i = 0;
		// entries of the selected plan are replaced in place
		while (i < AppState.consultList.size()) {
			if (((DrugEntry) (AppState.consultList.get(i))).getKeyId()
					.equals(
							((DrugItem) AppState.scheduleList
									.get(AppState.selectedDeviceIndex)).getDrugId())) {
				AppState.consultList.remove(i);
				index = i;
			} else {
				i++;
			}
		}
		AppState.consultList.addAll(index, detailItems);
		this.medicationDb.recreateTable();
		for (int j = 0; j < AppState.consultList.size(); j++) {
			this.medicationDb.insert((DrugEntry) AppState.consultList.get(j));
		}
		rebuildGroups();
		buildWeekFlags();
	}

	/**
	 * The reply goes to MedicationLoadHandler, which replaces all local rows and the table on
	 * success.
	 */
	public final void fetchFromServer() {
		request = new ApiRequest();
		request.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort
				+ "/jkezapp/findMedicationMonitor");
		request.setToken("success");
		request.addParam("mp.userId", AppState.accessToken);
		request.executeDetail();
		request.handler = new MedicationLoadHandler(this);
	}

	/**
	 * The same list object is kept in AppState.noticeList and saved as a new plan, so the server
	 * id the save handler writes onto its rows is visible there too.
	 */
	public final void uploadNewPlan(List list) {
		AppState.noticeList = list;
		save(1, list);
	}

	/**
	 * Collects the distinct key ids in first-seen order, then builds one DrugItem per id holding
	 * all rows with that id; e.g. rows with ids [p1, p2, p1] give p1 with rows 1 and 3, then p2
	 * with row 2. The id scan stops at the first row with a null key id, so ids after it get no
	 * group.
	 */
	public final void rebuildGroups() {
		AppState.scheduleList = new ArrayList();
		this.names.clear();
		if (AppState.consultList != null
				&& AppState.consultList.size() != 0) {
			this.names.add(((DrugEntry) AppState.consultList.get(0))
					.getKeyId());
			Iterator it = AppState.consultList.iterator();
			while (it.hasNext()) {
				String id = ((DrugEntry) it.next()).getKeyId();
				if (id == null) {
					break;
				}
				// An id is appended only when the last gathered id is reached without a match,
				// that is, when it differs from all of them.
				for (int j = 0; j < this.names.size(); j++) {
					if (!id.equals(this.names.get(j))) {
						if (j == names.size() - 1) {
							this.names.add(id);
						}
					} else {
						break;
					}
				}
			}

			for (int i = 0; i < this.names.size(); i++) {
				DrugItem item = new DrugItem();
				List list = new ArrayList();
				Iterator k = AppState.consultList.iterator();
				while (k.hasNext()) {
					DrugEntry entry = (DrugEntry) k.next();
					String id = entry.getKeyId();
					if (id != null && id.equals(names.get(i))) {
						list.add(entry);
					}
				}
				item.setDrugId((String) this.names.get(i));
				// The setters receive plan fields under other names: drug name holds the plan
				// name, end time the flag, type the plan type, and times and status the week
				// counts; the fragment reads them in this sense.
				item.setDrugName(((DrugEntry) list.get(0)).getPlanName());
				item.setDosage(((DrugEntry) list.get(0)).getUserType());
				item.setUnit(((DrugEntry) list.get(0)).getUserId());
				item.setFrequency(((DrugEntry) list.get(0)).getState());
				item.setStartTime(((DrugEntry) list.get(0)).getMemo());
				item.setEndTime(((DrugEntry) list.get(0)).getFlag());
				item.setRemark(((DrugEntry) list.get(0)).getCurFlag());
				item.setType(((DrugEntry) list.get(0)).getPlanType());
				item.setTimes(((DrugEntry) list.get(0)).getWeeks());
				item.setStatus(((DrugEntry) list.get(0)).getNowWeeks());
				item.setItems(list);
				AppState.scheduleList.add(item);
			}
		}
	}

	/**
	 * Selects the last group whose first row has curFlag "1" and leaves the selection unchanged
	 * when none does, which is why callers set -1 first.
	 */
	static void syncSelectedIndex() {
		if (AppState.scheduleList != null)
			for (int i = 0; i < AppState.scheduleList.size(); i++) {
				if (((DrugEntry) ((DrugItem) AppState.scheduleList
						.get(i))
						.getItems().get(0)).getCurFlag() != null
						&& ((DrugEntry) ((DrugItem) AppState.scheduleList
								.get(i))
								.getItems().get(0)).getCurFlag().equals("1"))
					AppState.selectedDeviceIndex = i;
			}
	}

	/**
	 * ORs the eight-character warnTimeDesc strings of the selected plan's rows position by
	 * position into AppState.doctorCode; e.g. "10000000" and "00100001" give "10100001", and a
	 * plan with no rows gives "00000000". Every string must be at least eight characters long.
	 */
	static void buildWeekFlags() {
		if (AppState.scheduleList == null
				|| AppState.selectedDeviceIndex == -1)
			return;
		String flags = "";
		char[] weekly = { '0', '0', '0', '0', '0', '0', '0', '0' };
		List dbIteminformation = ((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getItems();
		int size = dbIteminformation.size();
		List days = new ArrayList();
		for (int i = 0; i < size; i++) {
			days.add(((DrugEntry) dbIteminformation.get(i)).getWarnTimeDesc());
		}
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < days.size(); j++) {
				String day = (String) days.get(j);
				if (day.subSequence(i, i + 1).equals("1")) {
					weekly[i] = '1';
					break;
				}
				if (j == days.size() - 1) {
					weekly[i] = '0';
				}
			}
			flags += weekly[i];
		}
		AppState.doctorCode = flags;
	}
}
