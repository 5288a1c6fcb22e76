/*
 * Builds form-encoded POST bodies for the blood pressure server and sends them asynchronously
 * through ConnectUtils, pairing each request with a callback object that receives the reply along
 * with the caller's BpCallback. Every request targets GlobalConfig.serverHost on port 80 and
 * identifies the user from GlobalConfig.userProfile, so a profile must exist before any call. The
 * two upload methods add phone identifiers from a new PhoneInfo, and the two load methods fetch
 * paged or monthly lists of type 1. Apart from the network calls, the class inserts records into
 * BpDao and keeps a lazily cached SharedPreferences for the time-choice flag.
 */
package com.ralvalix.jkezt.health.bp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.BpDao;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class BpAdapter {
	private static String TAG = "BpAdapter";

	/**
	 * Created from the context of the first saveTimeChoiceFlag call and reused by every later
	 * call.
	 */
	private static SharedPreferences prefs;

	/**
	 * 加载分页数据
	 * 
	 * @param context
	 * @param page
	 * @param createTime
	 * @param callback
	 */
	public static void loadPageList(Context context, int page,
			String createTime, BpCallback callback) {
		// 网路连接判断
		if (!NetworkUtils.isNetworkAvailable(context)) {
			// With no network the request is never sent; callback may be null, and then the
			// failure passes silently.
			if (callback != null) {
				callback.onFailure(CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}

		// The URL is rebuilt on each call, so a change to GlobalConfig.serverHost takes effect on
		// the next request.
		String absUrl = "http://" + GlobalConfig.serverHost + ":80"
				+ "/jkezapp/findPageList";

		StringBuilder sb = new StringBuilder();
		sb.append("userId=").append(GlobalConfig.userProfile.getPassword());
		sb.append("&type=").append("1");
		sb.append("&page=").append(page);
		// Each page asks for 20 records; page is sent exactly as given.
		sb.append("&size=").append(20);
		// A null createTime leaves the parameter out entirely instead of sending a value.
		if (createTime != null) {
			sb.append("&createTime=").append(createTime);
		}

		StringBuilder debugUrl = new StringBuilder();
		debugUrl.append("URL:").append(absUrl).append("?").append(sb.toString());

		// The path, field names and success key go to ConnectUtils together with the body;
		// renaming a reply field means updating this list.
		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "item" });
		params.setFields(
				new String[] { "id", "pm", "pcp", "pdp", "createTime" });
		params.setSuccessKey("success");
		// Returns at once; the outcome reaches callback later through BpLoadCallback, which also
		// gets context and page.
		ConnectUtils.postAsyncWithParams(absUrl, sb.toString(), params,
				new BpLoadCallback(context, page, callback));
	}

	/**
	 * 保存血压数据到本地数据库
	 * 
	 * @param context
	 * @param bpData
	 */
	static void saveLocalBpData(Context context, BpData bpData) {
		// A new BpDao is made for each insert; package-private, so only this package saves
		// locally.
		new BpDao(context).insert(bpData);
	}

	/**
	 * 设备数据上传
	 * 
	 * @param context
	 * @param bpData
	 * @param device
	 * @param callback
	 */
	public static void uploadBpDataFromDevice(Context context, BpData bpData,
			BluetoothDevice device, BpCallback callback) {
		// PhoneInfo is built on each call, so identifiers are read fresh for every upload.
		PhoneInfo phoneInfo = new PhoneInfo(context);

		String absUrl = "http://" + GlobalConfig.serverHost + ":80"
				+ "/jkezapp/uploadbpdate";

		StringBuilder sb = new StringBuilder();
		sb.append("userid=").append(GlobalConfig.userProfile.getPassword());
		String imei = phoneInfo.getImei();
		// A missing IMEI is sent as the literal NO; without this, StringBuilder would append the
		// text null.
		if (imei == null) {
			imei = "NO";
		}
		sb.append("&imei=").append(imei);
		String imsi = phoneInfo.getImsi();
		// A missing IMSI falls back to the profile's mobile number; if that is null too, the text
		// null is sent.
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		sb.append("&imsi=").append(imsi);
		// Unlike uploadBpData, this method sends no createtime and adds the device and Bluetooth
		// fields after the cell ids.
		sb.append("&pcp=").append("" + bpData.getPcp());
		sb.append("&pdp=").append("" + bpData.getPdp());
		sb.append("&pm=").append("" + bpData.getPm());
		sb.append("&vs=LS_JKEZ_0312_2.5");
		sb.append("&cmid=03");
		sb.append("&csid=12");
		sb.append("&lac=").append(phoneInfo.getLac());
		sb.append("&cid=").append(phoneInfo.getCid());
		sb.append("&msgType=").append("" + bpData.getMsgType());
		sb.append("&voiceType=").append("" + bpData.getVoiceType());
		sb.append("&facilityType=").append("" + bpData.getFacilityType());
		sb.append("&factory=").append("" + bpData.getFactory());
		// Model and Bluetooth name go through NumberUtils.encode, while the address is appended
		// unchanged; device must be non-null because getName is called on it.
		sb.append("&facilityModel=").append(NumberUtils.encode(bpData.getFacilityModel()));
		sb.append("&btname=").append(NumberUtils.encode(device.getName()));
		sb.append("&btaddr=").append(device.getAddress());

		StringBuilder debugUrl = new StringBuilder();
		debugUrl.append("URL:").append(absUrl).append("?").append(sb.toString());

		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "bpData" });
		params.setFields(new String[] { "createTime", "id" });
		params.setSuccessKey("success");
		// BpSaveCallback holds the original bpData so it can pair it with the server reply.
		ConnectUtils.postAsyncWithParams(absUrl, sb.toString(), params,
				new BpSaveCallback(bpData, context, callback));
	}

	/**
	 * 上传BloodPressure数据
	 * 
	 * @param context
	 * @param bpData
	 * @param callback
	 */
	public static void uploadBpData(Context context, BpData bpData,
			BpCallback callback) {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		// url
		String absUrl = "http://" + GlobalConfig.serverHost + ":80"
				+ "/jkezapp/uploadbpdate";
		// params
		StringBuilder sb = new StringBuilder();
		sb.append("userid=").append(GlobalConfig.userProfile.getPassword());
		String imei = phoneInfo.getImei();
		if (imei == null) {
			imei = "NO";
		}
		sb.append("&imei=").append(imei);
		String imsi = phoneInfo.getImsi();
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		sb.append("&imsi=").append(imsi);
		sb.append("&pcp=").append("" + bpData.getPcp());
		sb.append("&pdp=").append("" + bpData.getPdp());
		sb.append("&pm=").append("" + bpData.getPm());
		// createtime is included here, so the reading's own time travels with the upload.
		sb.append("&createtime=").append(bpData.getCreateTime());
		sb.append("&vs=LS_JKEZ_0312_2.5");
		sb.append("&cmid=03");
		sb.append("&csid=12");
		sb.append("&lac=").append(phoneInfo.getLac());
		sb.append("&cid=").append(phoneInfo.getCid());

		StringBuilder debugUrl = new StringBuilder();
		debugUrl.append("URL:").append(absUrl).append("?").append(sb.toString());

		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "bpData" });
		params.setFields(new String[] { "createTime", "id" });
		params.setSuccessKey("success");
		// BpUpdateCallback takes callback, bpData and context in that order, which differs from
		// BpSaveCallback.
		ConnectUtils.postAsyncWithParams(absUrl, sb.toString(), params,
				new BpUpdateCallback(callback, bpData, context));
	}

	/**
	 * 加载月数据
	 * 
	 * @param context
	 * @param createTime
	 * @param minCreateTime
	 * @param callback
	 */
	public static void loadMonthList(Context context, String createTime,
			String minCreateTime, BpCallback callback) {
		// Unlike loadPageList, this method has no network check, so the request is attempted
		// anyway.
		String absUrl = "http://" + GlobalConfig.serverHost + ":80"
				+ "/jkezapp/findMonthList";

		StringBuilder sb = new StringBuilder();
		sb.append("userId=").append(GlobalConfig.userProfile.getPassword());
		sb.append("&type=").append("1");
		// Both bounds are appended even when null, which produces the text null.
		sb.append("&createTime=").append(createTime);
		sb.append("&minCreateTime=").append(minCreateTime);

		StringBuilder debugUrl = new StringBuilder();
		debugUrl.append("URL:").append(absUrl).append("?").append(sb.toString());

		RequestParams params = new RequestParams();
		params.setPaths(new String[] { "item" });
		params.setFields(
				new String[] { "id", "pm", "pcp", "pdp", "createTime" });
		params.setSuccessKey("success");
		// BpListLoadCallback gets no page number, unlike the paged load.
		ConnectUtils.postAsyncWithParams(absUrl, sb.toString(), params,
				new BpListLoadCallback(context, callback));

	}

	public static void saveTimeChoiceFlag(Context context, boolean flag) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME,
					Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("bBpTimeChoiceFlag", flag);
		// commit writes synchronously before it returns.
		editor.commit();
	}

}
