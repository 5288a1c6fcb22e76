/*
 * Static helpers for blood sugar readings: they classify a value against per-meal ranges, build
 * form-encoded POST bodies for the server's page-list, month-list and upload endpoints, and cache
 * one preference flag. Each request method builds the URL from GlobalConfig.serverHost and fills a
 * RequestParams with a success key, plus path and field names for most calls. It then hands the
 * URL, body and RequestParams to ConnectUtils.postAsyncWithParams with a callback object that
 * receives the outcome. The list, month and upload requests read GlobalConfig.userProfile, so that
 * profile must be set before they are called.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.BsDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class BsAdapter {

	/**
	 * Set lazily by saveTimeChoiceFlag on its first call and reused on every later call.
	 */
	private static SharedPreferences preferences;
	private static  String TAG = "BsAdapter";
	/**
	 * Maps a reading to 0 (below range), 1 (in range) or 2 (above range), with the range chosen by
	 * mealType 1–4; any other mealType returns the initial 3. Types 1 and 3 use 4.4–8.0, type 2
	 * uses 4.4–6.1 and type 4 uses 3.9–6.1, with both ends inclusive. Example: 7.0 with type 2 is
	 * above 6.1 and gives 2, while with type 1 it gives 1.
	 */
	public static int classifyGlucose(float glucose, int mealType){
		int level = 3;
		double g = glucose;
		switch (mealType) {
		case 1:
			level = g<4.4?	0:
			g>=4.4 && g<=8.0? 1:2;
			break;
		case 2:
			level =g<4.4?0:
			(g>=4.4 && g<=6.1? 1:2);
			break;
		case 3:
			level =g<4.4?0:
			(g>=4.4 && g<=8.0? 1:2);
			break;
		case 4:
			level =g<3.9?0:
			(g>=3.9 && g<=6.1? 1:2);
			break;
		}
		return level;
	}
	
	/**
	 * Requests one page of readings, adding createTime only when it is non-null. When no network
	 * is available it reports CONNECT_ERROR without sending anything, and a null callback is
	 * tolerated on that path.
	 */
	public static void fetchPageList(final Context context, final int page,
			String createTime, final BsCallback callback) {
		/* check network */
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onFailure(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}
		
		
		String url = new StringBuilder()
				.append("http://").append(GlobalConfig.serverHost)
				.append(":80/jkezapp/findPageList").toString();
		StringBuilder params = new StringBuilder();
		params.append("userId=").append(GlobalConfig.userProfile.getPassword());
		params.append("&type=").append(2);
		params.append("&page=").append(page);
		// A page size of 20 matches the divisor BsTread.onLoadMore uses to turn the loaded count
		// into the next page number.
		params.append("&size=20");
		if (createTime != null) {
			params.append("&createTime=").append(createTime);
		}
		new StringBuilder().append("URL:").append(url).append("?")
				.append(params.toString());
		// The path, field names and success key go to ConnectUtils with the body.
		// BsDataFetchCallback receives the result together with the requested page number.
		RequestParams requestParams = new RequestParams();
		requestParams.setPaths(new String[] { "item" });
		requestParams.setFields(new String[] { "id", "bds", "mensType",
				"createTime" });
		requestParams.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, params.toString(),
				requestParams, new BsDataFetchCallback(context, page,
						callback));
	}

	/**
	 * Inserts one reading inside a begin/commit transaction on a new BsDao.
	 */
	static void saveToDatabase(Context context, BsData bsData) {
		BsDao dbHelper = new BsDao(context);
		dbHelper.beginTransaction();
		dbHelper.insert(bsData);
		dbHelper.commitTransaction();
	}
	
	/**
	 * Uploads a reading from a Bluetooth meter to the same endpoint, with the same phone fields as
	 * uploadData. It adds message, voice, facility and factory values and the device's name and
	 * address, but omits createtime, and SaveDataCallback handles the reply. device must be
	 * non-null because its name and address are read directly.
	 */
	public static void uploadDataWithDevice(Context context, BsData bsData, BluetoothDevice device,
			BsCallback callback) {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		String url = new StringBuilder()
				.append("http://").append(GlobalConfig.serverHost)
				.append(":80/jkezapp/uploadbdsdata").toString();
		StringBuilder params = new StringBuilder();
		params.append("userid=").append(GlobalConfig.userProfile.getPassword());
		String imei = phoneInfo.getImei();
		// A missing IMEI is sent as the literal NO rather than left out.
		if (imei == null) {
			imei = "NO";
		}
		params.append("&imei=").append(imei);
		String imsi = phoneInfo.getImsi();
		// Without an IMSI, the profile's mobile number is sent in its place.
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		params.append("&imsi=").append(imsi);
		params.append("&bds=").append(bsData.getBds());
		params.append("&mensType=").append(bsData.getMensType() + "");
		params.append("&vs=LS_JKEZ_0312_2.5");
		params.append("&cmid=03");
		params.append("&csid=12");
		params.append("&lac=").append(phoneInfo.getLac());
		params.append("&cid=").append(phoneInfo.getCid());
		params.append("&msgType=").append(bsData.getMsgType() + "");

		params.append("&voiceType=").append(bsData.getVoiceType() + "");
		params.append("&facilityType=").append(bsData.getFacilityType() + "");
		params.append("&factory=").append(bsData.getFactory() + "");
		// The model and Bluetooth name pass through NumberUtils.encode before they go into the
		// body.
		params.append("&facilityModel=").append(NumberUtils.encode(bsData.getFacilityModel()));
		params.append("&btname=").append(NumberUtils.encode(device.getName()));
		params.append("&btaddr=").append(device.getAddress());
		
		new StringBuilder().append("URL:").append(url).append("?")
				.append(params.toString());
		RequestParams requestParams = new RequestParams();
		requestParams.setPaths(new String[] { "bdsData" });
		requestParams.setFields(new String[] { "createTime", "id" });
		requestParams.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, params.toString(), requestParams,
				new SaveDataCallback(bsData, context, callback));
	}
	
	/**
	 * Uploads a reading entered without a device and includes its createTime. The reply goes to
	 * SilentSaveCallback with the reading and the context.
	 */
	public static void uploadData(Context context, BsData bsData,
			BsCallback callback) {
		PhoneInfo phoneInfo = new PhoneInfo(context);
		String url = new StringBuilder()
				.append("http://").append(GlobalConfig.serverHost)
				.append(":80/jkezapp/uploadbdsdata").toString();
		StringBuilder params = new StringBuilder();
		params.append("userid=").append(GlobalConfig.userProfile.getPassword());
		String imei = phoneInfo.getImei();
		if (imei == null) {
			imei = "NO";
		}
		params.append("&imei=").append(imei);
		String imsi = phoneInfo.getImsi();
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		params.append("&imsi=").append(imsi);
		params.append("&bds=").append(bsData.getBds());
		params.append("&mensType=").append(bsData.getMensType() + "");
		params.append("&createtime=").append(bsData.getCreateTime());
		params.append("&vs=LS_JKEZ_0312_2.5");
		params.append("&cmid=03");
		params.append("&csid=12");
		params.append("&lac=").append(phoneInfo.getLac());
		params.append("&cid=").append(phoneInfo.getCid());
		new StringBuilder().append("URL:").append(url).append("?")
				.append(params.toString());
		RequestParams requestParams = new RequestParams();
		requestParams.setPaths(new String[] { "bdsData" });
		requestParams.setFields(new String[] { "createTime", "id" });
		requestParams.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, params.toString(), requestParams,
				new SilentSaveCallback(callback, bsData, context));
	}
	
	/**
	 * Sends both time bounds exactly as given. BsTread.loadMonth passes the first day of the
	 * following month as createTime and the first day of the chosen month as minCreateTime.
	 */
	public static void fetchMonthList(final Context context,
			String createTime, String minCreateTime, final BsCallback callback) {
		String url = new StringBuilder()
				.append("http://").append(GlobalConfig.serverHost)
				.append(":80/jkezapp/findMonthList").toString();
		StringBuilder params = new StringBuilder();
		params.append("userId=").append(GlobalConfig.userProfile.getPassword());
		params.append("&type=").append(2);
		params.append("&createTime=").append(createTime);
		params.append("&minCreateTime=").append(minCreateTime);
		new StringBuilder().append("URL:").append(url).append("?")
				.append(params.toString());
		RequestParams requestParams = new RequestParams();
		requestParams.setPaths(new String[] { "item" });
		requestParams.setFields(new String[] { "id", "bds", "mensType",
				"createTime" });
		requestParams.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, params.toString(),
				requestParams, new BsSimpleDataFetchCallback(context, callback));
	}
	
	/**
	 * Stores the flag under bBsTimeChoiceFlag; commit writes synchronously, so the caller waits
	 * for the write to finish.
	 */
	public static void saveTimeChoiceFlag(Context mContext,boolean flag){
		if(preferences == null){
			preferences = mContext.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("bBsTimeChoiceFlag", flag);
		editor.commit();
	}
	
	/**
	 * Sends only the reading's id and its new mensType to the upload endpoint. Only the success
	 * key is configured, and the outcome goes to StatusCallback.
	 */
	public static void updateMensType(final BsData bsData,
			final BsCallback callback) {
		String url = new StringBuilder().append("http://")
				.append(GlobalConfig.serverHost)
				.append(":80/jkezapp/uploadbdsdata").toString();
		StringBuilder params = new StringBuilder();
		params.append("&bdsId=").append(bsData.getId());
		params.append("&mensType=").append(bsData.getMensType() + "");
		new StringBuilder().append("URL:").append(url).append("?")
				.append(params.toString());
		RequestParams requestParams = new RequestParams();
		requestParams.setSuccessKey("success");

		ConnectUtils.postAsyncWithParams(url, params.toString(), requestParams,
				new StatusCallback(callback));
	}
}
