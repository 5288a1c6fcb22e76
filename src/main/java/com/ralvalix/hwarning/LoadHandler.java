/*
 * Handles the reply to Health_Warning's findHealthSet request. When arg1 is nonzero and the result
 * message is "200", it copies 30 named values from the first reply item into the activity's
 * fields. It then saves them in warning record id 1, updating the record or inserting a new one.
 * Next it publishes the stored values to AppState, parsing the numeric ones through the activity's
 * converter. Finally it reattaches every fragment so that the tabs rebuild from the new values.
 * The database is closed at the end in every case, provided ScaleApplication.manager exists.
 */
package com.ralvalix.hwarning;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.WarningDao;
import com.ralvalix.xmlparse.KeyValueStore;

final class LoadHandler extends Handler {
	private Health_Warning owner;

	LoadHandler(Health_Warning activity) {
		this.owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A zero arg1 skips all reply handling, but the database is still closed at the end.
		if (msg.arg1 != 0) {
			try {
				// Any result message other than "200" or "600" changes nothing.
				if (owner.request.getResultMessage().equals("200")) {
					// Only the first item of the reply is read; if the list is empty, get(0)
					// throws and the catch below ends the handling.
					KeyValueStore collection = (KeyValueStore) owner.request.getItems().get(0);
					owner.doctorTel = collection.getValue("doctortel");
					owner.familyTel = collection.getValue("familytel");
					owner.friendTel = collection.getValue("friendtel");
					owner.messageSwitch = collection.getValue("messagesw");
					owner.maxPcp = collection.getValue("maxpcp");
					owner.minPcp = collection.getValue("minpcp");
					owner.maxPdp = collection.getValue("maxpdp");
					owner.minPdp = collection.getValue("minpdp");
					owner.morningMaxBds = collection.getValue("morningMaxBds");
					owner.morningMinBds = collection.getValue("morningMinBds");
					owner.acMaxBds = collection.getValue("acMaxBds");
					owner.acMinBds = collection.getValue("acMinBds");
					owner.pbgMaxBds = collection.getValue("pbgMaxBds");
					owner.pbgMinBds = collection.getValue("pbgMinBds");
					owner.qnMaxBds = collection.getValue("qnMaxBds");
					owner.qnMinBds = collection.getValue("qnMinBds");
					owner.maxWeight = collection.getValue("maxWeight");
					owner.minWeight = collection.getValue("minWeight");
					owner.fatMaxValue = collection.getValue("fatMax");
					owner.fatMinValue = collection.getValue("fatMin");
					owner.moiMaxValue = collection.getValue("moiMax");
					owner.moiMinValue = collection.getValue("moiMin");
					owner.vFatMaxValue = collection.getValue("vFatMax");
					owner.vFatMinValue = collection.getValue("vFatMin");
					owner.muscleVal = collection.getValue("muscleVal");
					owner.muscleGap = collection.getValue("muscleGap");
					owner.bmiMax = collection.getValue("bmiMax");
					owner.bmiMin = collection.getValue("bmiMin");
					owner.bmrVal = collection.getValue("bmrVal");
					owner.skeVal = collection.getValue("skeVal");
					ToastUtil.init();
					// store the loaded settings in the local database
					owner.dao = new WarningDao();
					// Find-or-insert keeps the settings in record 1, so later reads, such as
					// SaveHandler's, can always look up that id.
					owner.healthRecord = WarningDao.findWarning(1);
					if (owner.healthRecord != null) {
						owner.copyToRecord();
						WarningDao.updateWarning(owner.healthRecord);
					} else {
						owner.healthRecord = new HealthRecord2();
						owner.copyToRecord();
						WarningDao.insertWarning(owner.healthRecord);
					}

					// AppState is filled from the record's getters, not from the activity's
					// fields, so it follows copyToRecord's mapping. For example, doctorTel is
					// stored as Author and becomes AppState's targetUrl, which
					// HealthSettingFragment shows as the first guardian.
					AppState.setTargetUrl(owner.healthRecord.getAuthor());
					AppState.setUploadUrl(owner.healthRecord.getSpare1());
					AppState.setVersionUrl(owner.healthRecord.getSpare2());
					AppState.setSexCode(owner.healthRecord.getSpare3());
					com.common.util.text.parse.DateParser dec = owner.converter;
					// The (int) cast drops the fraction: a stored "139.6" parses to 139.6 and
					// becomes 139.
					AppState.setHighSysLimit((int) dec.parseFloat(owner.healthRecord
							.getIdStr()));
					dec = owner.converter;
					AppState.setHighDiaLimit((int) dec.parseFloat(owner.healthRecord
							.getKTitle()));
					dec = owner.converter;
					AppState.setWarnSysLimit((int) dec.parseFloat(owner.healthRecord
							.getKContent()));
					dec = owner.converter;
					AppState.setWarnDiaLimit((int) dec.parseFloat(owner.healthRecord
							.getNDate()));
					dec = owner.converter;
					// The glucose limits keep their fractions because no int cast is applied.
					AppState.setHighGlucose(dec.parseFloat(owner.healthRecord
							.getReadTimes()));
					dec = owner.converter;
					AppState.setLowGlucose(dec.parseFloat(owner.healthRecord
							.getIfCollect()));
					dec = owner.converter;
					AppState.setHighGlucoseAfter(dec.parseFloat(owner.healthRecord
							.getCollectId()));
					dec = owner.converter;
					AppState.setLowGlucoseAfter(dec.parseFloat(owner.healthRecord
							.getType()));
					dec = owner.converter;
					AppState.setHighGlucoseFast(dec.parseFloat(owner.healthRecord
							.getImgStr()));
					dec = owner.converter;
					AppState.setLowGlucoseFast(dec.parseFloat(owner.healthRecord
							.getImgUrl()));
					dec = owner.converter;
					AppState.setHighGlucosePost(dec.parseFloat(owner.healthRecord
							.getShareUrl()));
					dec = owner.converter;
					AppState.setLowGlucosePost(dec.parseFloat(owner.healthRecord
							.getSource()));
					// Spare4 and Spare5 go to AppState as raw strings, without parsing.
					AppState.setCurrentHeight(owner.healthRecord.getSpare4());
					AppState.setCurrentWeight(owner.healthRecord.getSpare5());
					dec = owner.converter;
					AppState.setDiastolicValue((int) dec.parseFloat(owner.healthRecord.getSpare6()));
					dec = owner.converter;
					AppState.setSystolicValue((int) dec.parseFloat(owner.healthRecord
							.getSpare7()));
					dec = owner.converter;
					AppState.setGlucoseValue((int) dec.parseFloat(owner.healthRecord
							.getSpare8()));
					dec = owner.converter;
					AppState.setPulseValue((int) dec.parseFloat(owner.healthRecord.getSpare9()));
					dec = owner.converter;
					AppState.setWeightValue((int) dec.parseFloat(owner.healthRecord
							.getSpare10()));
					dec = owner.converter;
					AppState.setTempValue((int) dec.parseFloat(owner.healthRecord
							.getSpare11()));
					dec = owner.converter;
					AppState.setBmiValue(dec.parseFloat(owner.healthRecord
							.getSpare12()));
					dec = owner.converter;
					AppState.setBodyFat(dec.parseFloat(owner.healthRecord
							.getSpare13()));
					dec = owner.converter;
					AppState.setMuscleMass(dec.parseFloat(owner.healthRecord
							.getSpare14()));
					dec = owner.converter;
					AppState.setBoneMass(dec.parseFloat(owner.healthRecord
							.getSpare15()));
					dec = owner.converter;
					AppState.setWaterRate(dec.parseFloat(owner.healthRecord
							.getSpare16()));
					dec = owner.converter;
					AppState.setFatRate(dec.parseFloat(owner.healthRecord
							.getSpare17()));
					// the tabs built before the reply are built again from the loaded values
					android.support.v4.app.FragmentTransaction ft = owner.getSupportFragmentManager().beginTransaction();
					// Detaching and reattaching each fragment in one transaction rebuilds its
					// view, so HealthSettingFragment.onCreateView runs again and reads the
					// AppState values set above.
					for (android.support.v4.app.Fragment f : owner.getSupportFragmentManager().getFragments()) {
						ft.detach(f).attach(f);
					}
					ft.commit();
					AppState.keepAliveInterval = 1;
				} else if (owner.request.getResultMessage().equals("600")) {
					Toast.makeText(owner, "无数据", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				String.valueOf(e.getMessage());
				ToastUtil.init();
			}
		}
		// The database is closed on every path, whether or not the reply was handled.
		if (ScaleApplication.manager != null) {
			ScaleApplication.manager.closeDatabase();
		}
	}
}
