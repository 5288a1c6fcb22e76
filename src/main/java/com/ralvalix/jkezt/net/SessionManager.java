/*
 * Keeps the user's monitoring settings both in SharedPreferences and in GlobalConfig.userSession.
 * init copies the six pressure limits from preferences into userSession.warningConfig, keeping the
 * current value for any key not yet saved. startSession posts the user id and cell location to
 * findHealthSet; on a "200" reply with at least one item it stores every FIELDS value as a string
 * and the pressure limits as ints, commits, reruns init, copies switches, numbers and blood sugar
 * and body limits into userSession, then passes the code to listener. A failed request or any
 * other code changes nothing.
 */
package com.ralvalix.jkezt.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.BpRangeKeys;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.xmlparse.ResponseItem;

/**
 * 登录后读取用户的监护设置（各项预警范围与监护电话），保存在本地配置中，血压预警范围也交给 GlobalConfig.userSession
 */
public final class SessionManager {
	/**
	 * Each name is requested from bpset and saved as its own preference string; a new name here is
	 * stored but not copied into userSession.
	 */
	static final String[] FIELDS = { "doctortel", "familytel", "friendtel", "bpuploadsw",
			"messagesw", "maxpcp", "minpcp", "maxpdp", "minpdp",
			"morningMaxBds", "morningMinBds", "pbgMaxBds", "pbgMinBds",
			"acMaxBds", "acMinBds", "qnMaxBds", "qnMinBds", "maxWeight",
			"minWeight", "fatMax", "fatMin", "moiMax", "moiMin", "vFatMax",
			"vFatMin", "muscleVal", "muscleGap", "bmiMax", "bmiMin",
			"bmrVal", "skeVal", "maxbmp", "minbmp" };

	/**
	 * 启动时先用本地保存的预警范围填好 GlobalConfig.userSession，登录后再由服务器的设置更新
	 */
	public void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		BsModel.BpRange bp = GlobalConfig.userSession.warningConfig;
		// A missing key keeps the current value, which is the default 0 before anything is saved.
		bp.setMaxSystolic(prefs.getInt(BpRangeKeys.MAX_SYSTOLIC, bp.getHighPressureUpper()));
		bp.setMaxDiastolic(prefs.getInt(BpRangeKeys.MAX_DIASTOLIC, bp.getHighPressureLower()));
		bp.setMinSystolic(prefs.getInt(BpRangeKeys.MIN_SYSTOLIC, bp.getLowPressureUpper()));
		bp.setMinDiastolic(prefs.getInt(BpRangeKeys.MIN_DIASTOLIC, bp.getLowPressureLower()));
		bp.setMaxHeartRate(prefs.getInt(BpRangeKeys.MAX_HEART_RATE, bp.getHeartRateUpper()));
		bp.setMinHeartRate(prefs.getInt(BpRangeKeys.MIN_HEART_RATE, bp.getHeartRateLower()));
	}

	public void startSession(final Context context, final StringListener listener) {
		// With no profile or no password, nothing is sent and listener is never called.
		if (GlobalConfig.userProfile == null || GlobalConfig.userProfile.getPassword() == null) {
			return;
		}
		PhoneInfo phoneInfo = new PhoneInfo(context);
		String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/findHealthSet";
		StringBuilder sb = new StringBuilder();
		sb.append("userid=").append(GlobalConfig.userProfile.getPassword());
		sb.append("&lac=").append(phoneInfo.getLac());
		sb.append("&cid=").append(phoneInfo.getCid());
		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "bpset" });
		params.setFields(FIELDS);
		params.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(url, sb.toString(), params, new ConnectListener() {
			@Override
			public void onError(ConnectStatus status, Exception error) {
			}

			@Override
			public void onFinish(ConnectStatus status, ResponseData response) {
				// Any code but "200", including the null of a reply without the tag, or a reply
				// with no items, returns before anything is saved.
				if (!"200".equals(response.getCode()) || response.getItems().isEmpty()) {
					return;
				}
				ResponseItem item = response.getItems().get(0);
				SharedPreferences.Editor editor = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
				for (String field : FIELDS) {
					// If getValue gives null, putString with null removes the key instead.
					editor.putString(field, item.getValue(field));
				}
				// 血压预警范围，与预警设置界面保存时的位置相同
				int[] range = { NumberUtils.parseInt(item.getValue("maxpcp")), NumberUtils.parseInt(item.getValue("minpcp")),
						NumberUtils.parseInt(item.getValue("maxpdp")), NumberUtils.parseInt(item.getValue("minpdp")),
						NumberUtils.parseInt(item.getValue("maxbmp")), NumberUtils.parseInt(item.getValue("minbmp")) };
				// range and keys pair by index: a parsed maxpcp of 140 and minpcp of 90 go to
				// MAX_SYSTOLIC and MAX_DIASTOLIC, which getHighPressureUpper and
				// getHighPressureLower then return.
				String[] keys = { BpRangeKeys.MAX_SYSTOLIC, BpRangeKeys.MAX_DIASTOLIC, BpRangeKeys.MIN_SYSTOLIC,
						BpRangeKeys.MIN_DIASTOLIC, BpRangeKeys.MAX_HEART_RATE, BpRangeKeys.MIN_HEART_RATE };
				for (int i = 0; i < keys.length; i++) {
					editor.putInt(keys[i], range[i]);
				}
				// Must run before init below, which reads the pressure limits back from
				// preferences, not from range.
				editor.commit();
				// Preferences are kept even when userSession is null; only the in-memory copies
				// are skipped.
				if (GlobalConfig.userSession != null) {
					// 血压预警范围：从刚保存的本地配置读入，同启动时
					init(context);
					// 监护设置：上传、短信开关，监护人号码，血糖与体重预警范围
					BsModel.BpSettings guard = GlobalConfig.userSession.bpSettings;
					guard.setUploadEnabled(NumberUtils.parseInt(item.getValue("bpuploadsw")));
					guard.setSmsEnabled(NumberUtils.parseInt(item.getValue("messagesw")));
					guard.setDoctorTel(item.getValue("doctortel"));
					guard.setFamilyTel(item.getValue("familytel"));
					guard.setFriendTel(item.getValue("friendtel"));
					BsModel.BloodSugarLimits bs = GlobalConfig.userSession.bloodSugarLimits;
					bs.setMorningMax(NumberUtils.parseNumber(item.getValue("morningMaxBds")));
					bs.setMorningMin(NumberUtils.parseNumber(item.getValue("morningMinBds")));
					bs.setAcMax(NumberUtils.parseNumber(item.getValue("acMaxBds")));
					bs.setAcMin(NumberUtils.parseNumber(item.getValue("acMinBds")));
					bs.setPbgMax(NumberUtils.parseNumber(item.getValue("pbgMaxBds")));
					bs.setPbgMin(NumberUtils.parseNumber(item.getValue("pbgMinBds")));
					bs.setQnMax(NumberUtils.parseNumber(item.getValue("qnMaxBds")));
					bs.setQnMin(NumberUtils.parseNumber(item.getValue("qnMinBds")));
					// 体重、体脂预警范围
					BsModel.BodyRangeLimits body = GlobalConfig.userSession.bodyRangeLimits;
					// Water limits come from moiMax and moiMin; the muscle, BMI, BMR and skeleton
					// fields are only stored as preferences.
					body.setMaxWeight(NumberUtils.parseNumber(item.getValue("maxWeight")));
					body.setMinWeight(NumberUtils.parseNumber(item.getValue("minWeight")));
					body.setMaxFat(NumberUtils.parseInt(item.getValue("fatMax")));
					body.setMinFat(NumberUtils.parseInt(item.getValue("fatMin")));
					body.setMaxVisceralFat(NumberUtils.parseInt(item.getValue("vFatMax")));
					body.setMinVisceralFat(NumberUtils.parseInt(item.getValue("vFatMin")));
					body.setMaxWater(NumberUtils.parseInt(item.getValue("moiMax")));
					body.setMinWater(NumberUtils.parseInt(item.getValue("moiMin")));
				}
				if (listener != null) {
					// Reached only on the success path, so the code passed is always "200".
					listener.onResult(response.getCode());
				}
			}
		});
	}
}
