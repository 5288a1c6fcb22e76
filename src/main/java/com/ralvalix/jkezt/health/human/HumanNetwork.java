/*
 * Builds form-encoded POST bodies for the record service and hands them to ConnectUtils. Each body
 * goes with a RequestParams that names the response array and fields to parse and the key that
 * marks success. Every request reads its host from GlobalConfig.sessionKey and its user fields
 * from GlobalConfig.userProfile, and picks a callback class that receives the parsed result. Paged
 * and month queries parse "item" entries with id, weight, height and createTime, while both
 * uploads parse "esData" with createTime and id. saveLocally stores one record in the local table
 * through a HumanDataDao opened and closed around a single insert.
 */
package com.ralvalix.jkezt.health.human;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.HumanDataDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class HumanNetwork {

	private static String TAG = "HumanAdapter";

	/**
	 * Fails fast with CONNECT_ERROR when context is null or no network is available; a null
	 * callback is allowed and then nothing is reported.
	 */
	public static void loadHumanPage(Context context, int page, String createTime, final HumanCallback callback) {

		if (context == null) {
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}

			return;

		}

		String path = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/findPageList";

		StringBuilder builder = new StringBuilder();
		// Type is fixed at 3 and page size at 20, and createTime is added only when given; page 2
		// with no time sends type=3&page=2&size=20 after the user field.
		String format = "userId=%s&type=%s&page=%s&size=%s";
		String submitText = String.format(format, GlobalConfig.userProfile.getPassword(), 3, page, 20);
		builder.append(submitText);

		if (createTime != null) {
			builder.append("&createTime=" + createTime);
		}

		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "item" });
		params.setFields(new String[] { "id", "weight", "height", "createTime" });
		params.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(path, builder.toString(), params, new HumanDataLoadCallback(context, page,
				callback));

	}

	public static void uploadData(Context context, HumanData data, final HumanCallback callback) {
		PhoneInfo info = new PhoneInfo(context);
		String path = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/uploadelsdata";

		StringBuilder builder = new StringBuilder();
		builder.append("id=" + GlobalConfig.userProfile.getPassword());
		// Device ids fall back: a null IMEI is sent as "NO", and a null IMSI is replaced by the
		// profile's mobile number.
		String imei = info.getImei();
		if (imei == null) {
			imei = "NO";
		}
		builder.append("&imei=" + imei);
		String imsi = info.getImsi();
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		builder.append("&imsi=" + imsi);
		// 01 is an octal int literal equal to 1, so this appends "&type=1".
		builder.append("&type=" + 01);
		// Weight is sent in hundredths, rounded: if parseNumber gives 65.437, the body carries
		// 6544.
		builder.append("&weight=" + Math.round(NumberUtils.parseNumber(data.getWeight()) * 100));
		builder.append("&createTime=" + data.getCreateTime());
		builder.append("&vs=LS_JKEZ_0312_2.5");
		builder.append("&cmid=03");
		builder.append("&csid=12");
		builder.append("&height=" + GlobalConfig.userProfile.getSex() + "");
		builder.append("&sex=" + GlobalConfig.userProfile.getHeight() + "");
		builder.append("&age=" + GlobalConfig.userProfile.getAge() + "");
		builder.append("&lac=" + info.getLac());
		builder.append("&cid=" + info.getCid());
		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "esData" });
		params.setFields(new String[] { "createTime", "id" });
		params.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(path, builder.toString(), params, new HumanDataCreateCallback(callback, data,
				context));

	}

	public static void uploadBluetoothData(Context context, HumanData data, final String deviceName,
			final String deviceAddress, final HumanCallback callback) {
		PhoneInfo info = new PhoneInfo(context);
		String path = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/uploadelsdata";

		StringBuilder builder = new StringBuilder();
		builder.append("id=" + GlobalConfig.userProfile.getPassword());
		String imei = info.getImei();
		if (imei == null) {
			imei = "NO";
		}
		builder.append("&imei=" + imei);
		String imsi = info.getImsi();
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		builder.append("&imsi=" + imsi);
		builder.append("&type=" + 01);
		builder.append("&weight=" + Math.round(NumberUtils.parseNumber(data.getWeight()) * 100));
		// The device name and facility model go through NumberUtils.encode, while the address is
		// appended as is.
		builder.append("&btname=" + NumberUtils.encode(deviceName));
		builder.append("&btaddr=" + deviceAddress);
		builder.append("&vs=LS_JKEZ_0312_2.5");
		builder.append("&cmid=03");
		builder.append("&csid=12");
		builder.append("&height=" + GlobalConfig.userProfile.getSex() + "");
		builder.append("&sex=" + GlobalConfig.userProfile.getHeight() + "");
		builder.append("&age=" + GlobalConfig.userProfile.getAge() + "");
		builder.append("&lac=" + info.getLac());
		builder.append("&cid=" + info.getCid());
		builder.append("&msgType=" + data.getMsgType());
		builder.append("&voiceType=" + data.getVoiceType());
		builder.append("&facilityType=" + data.getFacilityType());
		builder.append("&factory=" + data.getFactory());
		builder.append("&facilityModel=" + NumberUtils.encode(data.getFacilityModel()));
		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "esData" });
		params.setFields(new String[] { "createTime", "id" });
		params.setSuccessKey("success");
		ConnectUtils.postAsyncWithParams(path, builder.toString(), params, new HumanDataUpdateCallback(data, context,
				callback));

	}

	/**
	 * There is no context or network check here, and a null createTime or minCreateTime is
	 * concatenated as the text "null".
	 */
	public static void loadMonthList(Context context, String createTime, String minCreateTime,
			final HumanCallback callback) {
		String path = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/findMonthList";

		StringBuilder builder = new StringBuilder();
		builder.append("userId=" + GlobalConfig.userProfile.getPassword());
		builder.append("&type=" + 3);
		builder.append("&createTime=" + createTime);
		builder.append("&minCreateTime=" + minCreateTime);

		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "item" });
		params.setFields(new String[] { "id", "weight", "height", "createTime" });
		params.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(path, builder.toString(), params, new HumanDataFetchCallback(context, callback));

	}

	/**
	 * 记录存入本地 humanscale 表
	 */
	static void saveLocally(Context context, HumanData data) {
		HumanDataDao dao = new HumanDataDao(context);
		dao.open();
		dao.insert(data);
		dao.close();
	}

}
