/*
 * Handles the server's reply to one health-warning setting upload started by
 * WarningSetManager.saveToServer. On a "200" code it writes the submitted value, and for paired
 * settings the second value, into SharedPreferences under keys chosen by the setting type. It also
 * copies the same values into the matching object on GlobalConfig.userSession, commits the edit,
 * and then reports CONNECT_200. A null or "600" code is reported as CONNECT_600, and any other
 * code or a connection error as onFailure. The preferences handle lives on the owning
 * WarningSetManager and is opened here only if still null, so later saves through the same manager
 * reuse it.
 */
package com.ralvalix.jkezt.hwarning;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.model.BloodSugarKeys;
import com.ralvalix.jkezt.model.BodyCompKeys;
import com.ralvalix.jkezt.model.BpKeys;
import com.ralvalix.jkezt.model.BpRangeKeys;
import com.ralvalix.jkezt.model.LipidKeys;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.SgKeys;
import com.ralvalix.jkezt.model.TptKeys;
import com.ralvalix.jkezt.model.UaKeys;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;

/**
 * One instance is built per save request, so the values and type it holds always belong to the
 * request whose reply arrives in onFinish.
 */
final class WarningSaveListener implements ConnectListener {

    /**
     * Manager that issued the request; onFinish reads its prefs field and, when it is still null,
     * fills it in.
     */
    final WarningSetManager owner;
    /**
     * May be null; every path checks it before reporting, so a save without a listener still
     * updates preferences and session state.
     */
    final WarningUploadListener listener;
    final Context context;
    /**
     * Text sent to the server as the first parameter; for range settings it is the upper bound,
     * for switches, intervals and phone numbers the only value.
     */
    final String value;
    /**
     * Second value, read only by types that carry a pair, such as the lower bound of a range or
     * the diastolic figure of the two blood-pressure types.
     */
    final String value2;
    /**
     * Decides which preference keys and session setters onFinish writes; a type with no branch
     * below writes nothing.
     */
    final WARNINGSETTYPE settingType;

    WarningSaveListener(WarningSetManager manager, WarningUploadListener uploadListener, Context ctx, String newValue, String newValue2, WARNINGSETTYPE type) {
        owner = manager;
        listener = uploadListener;
        context = ctx;
        value = newValue;
        value2 = newValue2;
        settingType = type;
    }

    /**
     * A transport failure never touches preferences or session state; it only signals failure, and
     * only when a listener exists.
     */
    @Override
    public void onError(ConnectStatus connectStatus, Exception e) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * Local state changes only when the server answers "200", so a rejected setting leaves both
     * the stored preferences and the session unchanged.
     */
    @Override
    public void onFinish(ConnectStatus connectStatus, ResponseData responseData) {
        String code = responseData.getCode();
        // A missing code is reported as CONNECT_600, the same result as an explicit "600", rather
        // than as a failure.
        if (code == null) {
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_600);
            return;
        }

        if (code.equals("200")) {
            // The server accepted the setting: store it in the preferences and in memory
            if (this.owner.prefs == null) {
                // The handle is stored back on the owner, so the next successful save through the
                // same manager skips this lookup.
                this.owner.prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = this.owner.prefs.edit();
            String storedValue = value;
            // The literal text "null" stands for a cleared value, so string settings such as phone
            // numbers are stored as a real null instead of those four letters; numeric types hand
            // this null on to NumberUtils.
            if ("null".equals(storedValue)) {
                storedValue = null;
            }
            // Switch types store the int returned by NumberUtils.parseInt under a single key and
            // pass the same int to the session; TYPE_BPUPLOAD, for instance, writes
            // BpKeys.UPLOAD_SWITCH and calls setUploadEnabled.
            if (WARNINGSETTYPE.TYPE_BPUPLOAD == settingType) {
                int i = NumberUtils.parseInt(storedValue);
                editor.putInt(BpKeys.UPLOAD_SWITCH, i);
                GlobalConfig.userSession.bpSettings.setUploadEnabled(i);
            } else if (WARNINGSETTYPE.TYPE_BPSMS == settingType) {
                int i = NumberUtils.parseInt(storedValue);
                editor.putInt(BpKeys.SMS_SWITCH, i);
                GlobalConfig.userSession.bpSettings.setSmsEnabled(i);
            } else if (WARNINGSETTYPE.TYPE_SGSOSON == settingType) {
                int i = NumberUtils.parseInt(storedValue);
                editor.putInt(SgKeys.SOS_SWITCH, i);
                GlobalConfig.userSession.sosSettings.setSosEnabled(i);
            } else if (WARNINGSETTYPE.TYPE_SGPOSON == settingType) {
                int i = NumberUtils.parseInt(storedValue);
                editor.putInt(SgKeys.POSITION_SWITCH, i);
                GlobalConfig.userSession.sosSettings.setPositionEnabled(i);
            } else if (WARNINGSETTYPE.TYPE_SGTRACKON == settingType) {
                int i = NumberUtils.parseInt(storedValue);
                editor.putInt(SgKeys.TRACK_SWITCH, i);
                GlobalConfig.userSession.sosSettings.setTrackEnabled(i);
            } else if (WARNINGSETTYPE.TYPE_SGTRACKTIME == settingType) {
                // Interval and phone-number types keep the text as sent, so a cleared number is
                // written as null to both the preferences and the session.
                editor.putString(SgKeys.TRACK_INTERVAL, storedValue);
                GlobalConfig.userSession.sosSettings.setTrackInterval(storedValue);
            } else if (WARNINGSETTYPE.TYPE_SGNUM1 == settingType) {
                editor.putString(SgKeys.TEL1, storedValue);
                GlobalConfig.userSession.sosSettings.setTel1(storedValue);
            } else if (WARNINGSETTYPE.TYPE_SGNUM2 == settingType) {
                editor.putString(SgKeys.TEL2, storedValue);
                GlobalConfig.userSession.sosSettings.setTel2(storedValue);
            } else if (WARNINGSETTYPE.TYPE_SGNUM3 == settingType) {
                editor.putString(SgKeys.TEL3, storedValue);
                GlobalConfig.userSession.sosSettings.setTel3(storedValue);
            } else if (WARNINGSETTYPE.TYPE_BPNUM1 == settingType) {
                editor.putString(BpKeys.DOCTOR_TEL, storedValue);
                GlobalConfig.userSession.bpSettings.setDoctorTel(storedValue);
            } else if (WARNINGSETTYPE.TYPE_BPNUM2 == settingType) {
                editor.putString(BpKeys.FAMILY_TEL, storedValue);
                GlobalConfig.userSession.bpSettings.setFamilyTel(storedValue);
            } else if (WARNINGSETTYPE.TYPE_BPNUM3 == settingType) {
                editor.putString(BpKeys.FRIEND_TEL, storedValue);
                GlobalConfig.userSession.bpSettings.setFriendTel(storedValue);
            } else if (WARNINGSETTYPE.TYPE_MAXBP == settingType) { // 血压

                // For TYPE_MAXBP the first value becomes the maximum systolic and value2 the
                // maximum diastolic; TYPE_MINBP below writes the two minimums in the same way.
                int i = NumberUtils.parseInt(storedValue);
                int j = NumberUtils.parseInt(value2);
                editor.putInt(BpRangeKeys.MAX_SYSTOLIC, i);
                editor.putInt(BpRangeKeys.MAX_DIASTOLIC, j);
                GlobalConfig.userSession.warningConfig.setMaxSystolic(i);
                GlobalConfig.userSession.warningConfig.setMaxDiastolic(j);
            } else if (WARNINGSETTYPE.TYPE_MINBP == settingType) {

                int i = NumberUtils.parseInt(storedValue);
                int j = NumberUtils.parseInt(value2);
                editor.putInt(BpRangeKeys.MIN_SYSTOLIC, i);
                editor.putInt(BpRangeKeys.MIN_DIASTOLIC, j);
                GlobalConfig.userSession.warningConfig.setMinSystolic(i);
                GlobalConfig.userSession.warningConfig.setMinDiastolic(j);
            } else if (WARNINGSETTYPE.TYPE_BSEM == settingType) { // 血糖

                // Blood-sugar types store floats, with the first value as the upper limit and
                // value2 as the lower, each into the preferences and the bloodSugarLimits session
                // object.
                float f = NumberUtils.parseFloat(storedValue);
                float f2 = NumberUtils.parseFloat(value2);
                editor.putFloat(BloodSugarKeys.MORNING_MAX, f);
                editor.putFloat(BloodSugarKeys.MORNING_MIN, f2);
                GlobalConfig.userSession.bloodSugarLimits.setMorningMax(f);
                GlobalConfig.userSession.bloodSugarLimits.setMorningMin(f2);
            } else if (WARNINGSETTYPE.TYPE_BSBM == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                float f2 = NumberUtils.parseFloat(value2);
                editor.putFloat(BloodSugarKeys.AC_MAX, f);
                editor.putFloat(BloodSugarKeys.AC_MIN, f2);
                GlobalConfig.userSession.bloodSugarLimits.setAcMax(f);
                GlobalConfig.userSession.bloodSugarLimits.setAcMin(f2);
            } else if (WARNINGSETTYPE.TYPE_BSAM == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                float f2 = NumberUtils.parseFloat(value2);
                editor.putFloat(BloodSugarKeys.PBG_MAX, f);
                editor.putFloat(BloodSugarKeys.PBG_MIN, f2);
                GlobalConfig.userSession.bloodSugarLimits.setPbgMax(f);
                GlobalConfig.userSession.bloodSugarLimits.setPbgMin(f2);
            } else if (WARNINGSETTYPE.TYPE_BSBS == settingType) {
                // The single variable f is reused: the maximum is written to the editor and the
                // session before f is overwritten with the minimum, so each bound's pair of writes
                // must stay together.
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(BloodSugarKeys.QN_MAX, f);
                GlobalConfig.userSession.bloodSugarLimits.setQnMax(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(BloodSugarKeys.QN_MIN, f);
                GlobalConfig.userSession.bloodSugarLimits.setQnMin(f);
            } else if (WARNINGSETTYPE.TYPE_WEIGHT == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(BodyCompKeys.MAX_WEIGHT, f);
                GlobalConfig.userSession.bodyRangeLimits.setMaxWeight(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(BodyCompKeys.MIN_WEIGHT, f);
                GlobalConfig.userSession.bodyRangeLimits.setMinWeight(f);
            } else if (WARNINGSETTYPE.TYPE_FAT == settingType) {
                // Fat, visceral fat and water bounds are parsed as floats and then cast to int,
                // which truncates toward zero, so a parsed 22.7 is stored as 22.
                int i = (int) NumberUtils.parseFloat(storedValue);
                editor.putInt(BodyCompKeys.MAX_FAT, i);
                GlobalConfig.userSession.bodyRangeLimits.setMaxFat(i);
                i = (int) NumberUtils.parseFloat(value2);
                editor.putInt(BodyCompKeys.MIN_FAT, i);
                GlobalConfig.userSession.bodyRangeLimits.setMinFat(i);
            } else if (WARNINGSETTYPE.TYPE_INFAT == settingType) {
                int i = (int) NumberUtils.parseFloat(storedValue);
                editor.putInt(BodyCompKeys.MAX_VISCERAL_FAT, i);
                GlobalConfig.userSession.bodyRangeLimits.setMaxVisceralFat(i);
                i = (int) NumberUtils.parseFloat(value2);
                editor.putInt(BodyCompKeys.MIN_VISCERAL_FAT, i);
                GlobalConfig.userSession.bodyRangeLimits.setMinVisceralFat(i);
            } else if (WARNINGSETTYPE.TYPE_WATER == settingType) {
                int i = (int) NumberUtils.parseFloat(storedValue);
                editor.putInt(BodyCompKeys.MAX_WATER, i);
                GlobalConfig.userSession.bodyRangeLimits.setMaxWater(i);
                i = (int) NumberUtils.parseFloat(value2);
                editor.putInt(BodyCompKeys.MIN_WATER, i);
                GlobalConfig.userSession.bodyRangeLimits.setMinWater(i);
            } else if (WARNINGSETTYPE.TYPE_HEART == settingType) {
                // Heart-rate bounds go to the same BpRangeKeys group and warningConfig object as
                // the blood-pressure limits.
                int i = NumberUtils.parseInt(storedValue);
                int j = NumberUtils.parseInt(value2);
                editor.putInt(BpRangeKeys.MAX_HEART_RATE, i);
                editor.putInt(BpRangeKeys.MIN_HEART_RATE, j);
                GlobalConfig.userSession.warningConfig.setMaxHeartRate(i);
                GlobalConfig.userSession.warningConfig.setMinHeartRate(j);
            } else if (WARNINGSETTYPE.TYPE_TPT == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(TptKeys.MAX_TPT, f);
                GlobalConfig.userSession.tptLimits.setMaxTpt(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(TptKeys.MIN_TPT, f);
                GlobalConfig.userSession.tptLimits.setMinTpt(f);
            } else if (WARNINGSETTYPE.TYPE_UA == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(UaKeys.MAX_UA, f);
                GlobalConfig.userSession.uricAcidLimits.setMaxUa(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(UaKeys.MIN_UA, f);
                GlobalConfig.userSession.uricAcidLimits.setMinUa(f);
            } else if (WARNINGSETTYPE.TYPE_CHOL == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(LipidKeys.MAX_TC, f);
                GlobalConfig.userSession.lipidLimits.setMaxTc(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(LipidKeys.MIN_TC, f);
                GlobalConfig.userSession.lipidLimits.setMinTc(f);
            } else if (WARNINGSETTYPE.TYPE_HDL == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(LipidKeys.MAX_HDL, f);
                GlobalConfig.userSession.lipidLimits.setMaxHdl(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(LipidKeys.MIN_HDL, f);
                GlobalConfig.userSession.lipidLimits.setMinHdl(f);
            } else if (WARNINGSETTYPE.TYPE_LDL == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(LipidKeys.MAX_LDL, f);
                GlobalConfig.userSession.lipidLimits.setMaxLdl(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(LipidKeys.MIN_LDL, f);
                GlobalConfig.userSession.lipidLimits.setMinLdl(f);
            } else if (WARNINGSETTYPE.TYPE_TG == settingType) {
                float f = NumberUtils.parseFloat(storedValue);
                editor.putFloat(LipidKeys.MAX_TG, f);
                GlobalConfig.userSession.lipidLimits.setMaxTg(f);
                f = NumberUtils.parseFloat(value2);
                editor.putFloat(LipidKeys.MIN_TG, f);
                GlobalConfig.userSession.lipidLimits.setMinTg(f);
            } else if (WARNINGSETTYPE.TYPE_BO == settingType) {
                // 血氧
                int i = NumberUtils.parseInt(storedValue);
                int j = NumberUtils.parseInt(value2);
                GlobalConfig.userSession.oxygenPulseLimits.setMaxBloodOxygen(i);
                GlobalConfig.userSession.oxygenPulseLimits.setMinBloodOxygen(j);
                // Blood oxygen and pulse rate use literal key strings instead of a key class, so
                // any code reading these preferences must use exactly the same strings.
                editor.putInt("bloodOxygenMaxKey", i);
                editor.putInt("bloodOxygenMinKey", j);
            } else if (WARNINGSETTYPE.TYPE_PULSE == settingType) {
                // 脉率
                int i = NumberUtils.parseInt(storedValue);
                int j = NumberUtils.parseInt(value2);
                GlobalConfig.userSession.oxygenPulseLimits.setMaxPulseRate(i);
                GlobalConfig.userSession.oxygenPulseLimits.setMinPulseRate(j);
                editor.putInt("pulseRateMaxKey", i);
                editor.putInt("pulseRateMinKey", j);
            }
            // commit writes synchronously before the listener is told, so a listener that reads
            // the preferences on CONNECT_200 sees the new values.
            editor.commit();
            if (listener == null) {
                return;
            }
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_200);
            return;
        }

        // With no listener nothing happens here; otherwise only "600" maps to CONNECT_600, and
        // every other code goes to onFailure.
        if ((code.equals("600")) && (listener != null)) {
            listener.onResult(ConnectUtils.CONNECTSTATE.CONNECT_600);
        } else if (listener != null) {
            listener.onFailure();
        }
    }
}
