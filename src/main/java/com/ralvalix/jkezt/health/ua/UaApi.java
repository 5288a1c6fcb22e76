/*
 * Connects uric acid readings to the server and to local storage. requestPage fetches one page of
 * 20 readings, the two upload methods each post one reading, and saveToDb writes one reading to
 * the database through UaDao. Each request builds a form-style parameter string and describes the
 * expected reply with RequestParams (path, fields and success key). It then hands the reply to a
 * listener class (UaFetchListener, UaSaveCallback or UaLoadCallback), which receives the
 * UaResultCallback. Every request reads the user profile and session key from GlobalConfig, so
 * those must be set first, and a cached SharedPreferences holds the time-choice flag.
 */
package com.ralvalix.jkezt.health.ua;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.UaDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

/**
 * 尿酸工具类
 */
public final class UaApi {

	private static String TAG="UaAdapter";
	
	/**配置SharedPreferences*/
	private static SharedPreferences prefs;
	
	/**
	 * Bands: [0, 0.18) gives 1, [0.18, 1.19) gives 2, and 1.19 or more gives 3. Negative values
	 * and NaN, where every comparison is false, fall through to 0. For example 0.18 is level 2 and
	 * 1.19 is level 3.
	 */
	public static int levelOf(float value){
		if(value>=0.0F && value < 0.18F){
			return 1;
		}else if(value>=0.18F && value < 1.19F){
			return 2;
		}else if(value>=1.19F){
			return 3;
		}else{
			return 0;
		}
	}
	
	/**
	 * 服务器获取尿酸数据
	 * @param context
	 * @param pageNo--下载的页码
	 * @param timestamps--时间戳
	 * @param callback
	 */
	public static void requestPage(final Context context,
			                             final int pageNo,
			                             final String timestamps,
			                             final UaResultCallback callback) {

		// Without a network nothing is sent; the callback, when given, gets CONNECT_ERROR and the
		// method returns at once.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onError(ConnectUtils.CONNECTSTATE.CONNECT_ERROR);
			}
			return;
		}

		String url = "http://" + GlobalConfig.sessionKey + ":80" + "/jkezapp/findPageList";

		StringBuilder paramBuffer = new StringBuilder();
		paramBuffer.append("userId=");
		paramBuffer.append(GlobalConfig.userProfile.getPassword());
		paramBuffer.append("&type=5");
		paramBuffer.append("&page=");
		paramBuffer.append(pageNo);
		// Pages hold a fixed 20 rows, the same size UaTread divides by when it works out the next
		// page number.
		paramBuffer.append("&size=20");

		// createTime is appended only for a non-null timestamp; null leaves the parameter out
		// entirely.
		if (timestamps != null) {
			paramBuffer.append("&createTime=");
			paramBuffer.append(timestamps);
		}

		RequestParams params = new RequestParams();
		// The reply is read at the path item with the fields id, ua, createTime and sex, and its
		// success flag under the key success.
		params.setPaths(new String[] {"item"});
		params.setFields(new String[] {"id", "ua", "createTime","sex"});
		params.setSuccessKey("success");

		// The post runs asynchronously, so this method returns before any reply; UaFetchListener
		// is handed the context, page number and callback.
		ConnectUtils.postAsyncWithParams(url, paramBuffer.toString(), params, new UaFetchListener(context, pageNo, callback));
    }

	/**
	 * 保存尿酸数据到本地数据库
	 */
	static void saveToDb(Context context, UaData item) {
		// A fresh UaDao is opened and closed around the single insert, so no connection stays open
		// between calls.
		UaDao dao = new UaDao(context);
		dao.open();
		dao.insert(item);
		dao.close();
	}
	
	
	/**
	 * 自动测量方式
	 * @param context
	 * @param item
	 * @param device
	 */
  public static void uploadWithDevice(final Context context,
                                      final UaData item,
                                      final BluetoothDevice device,
                                      final UaResultCallback callback) {
        PhoneInfo phone = new PhoneInfo(context);
		String url = "http://" + GlobalConfig.sessionKey + ":80" + "/jkezapp/uploadUaData";
		
		StringBuilder paramBuffer = new StringBuilder();
		paramBuffer.append("userid=");
		paramBuffer.append(GlobalConfig.userProfile.getPassword());
		String imei = phone.getImei();
		// A missing IMEI is sent as NO, and a missing IMSI is replaced by the profile's mobile
		// number.
		if (imei == null) {
			imei = "NO";
		}
		paramBuffer.append("&imei=");
		paramBuffer.append(imei);
		String imsi = phone.getImsi();
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		paramBuffer.append("&imsi=");
		paramBuffer.append(imsi);
		paramBuffer.append("&ua=");
		// The reading is sent as an integer in hundredths: a ua of 0.42 is parsed, multiplied by
		// 100 and rounded to 42.
		paramBuffer.append(Math.round(NumberUtils.parseNumber(item.getUa())*100.0F));
		paramBuffer.append("&vs=LS_JKEZ_0312_2.5");
		paramBuffer.append("&cmid=03");
		paramBuffer.append("&csid=12");
		paramBuffer.append("&lac=");
		paramBuffer.append(phone.getLac());
		paramBuffer.append("&cid=");
		paramBuffer.append(phone.getCid());
		paramBuffer.append("&msgType=");
		paramBuffer.append(""+item.getMsgType());
		paramBuffer.append("&voiceType=");
		paramBuffer.append(""+item.getVoiceType());
		paramBuffer.append("&facilityType=");
		paramBuffer.append(""+item.getFacilityType());
		paramBuffer.append("&factory=");
		paramBuffer.append(""+item.getFactory());
		paramBuffer.append("&facilityModel=");
		// Model and Bluetooth name go through NumberUtils.encode, while the address is appended as
		// is; device must not be null.
		paramBuffer.append(NumberUtils.encode(item.getFacilityModel()));
		paramBuffer.append("&btname=");
		paramBuffer.append(NumberUtils.encode(device.getName()));
		paramBuffer.append("&btaddr=");
		paramBuffer.append(device.getAddress());
		RequestParams params = new RequestParams();
		params.setPaths(new String[] {"uaData"});
		params.setFields(new String[] {"createTime", "id"});
		params.setSuccessKey("success");
		// UaSaveCallback gets the reading, context and callback to handle the reply.
		ConnectUtils.postAsyncWithParams(url, paramBuffer.toString(), params, new UaSaveCallback(item,context,callback));
	}
	
	/**
	 * @param context
	 * @param item
	 */
	public static void uploadData(final Context context, 
								  final UaData item,
							      final UaResultCallback callback) {
		// Same request as uploadWithDevice but without a device: it adds createtime from the item
		// and leaves out the message, voice, facility, factory and Bluetooth fields.
		PhoneInfo phone = new PhoneInfo(context);
		String url = "http://" + GlobalConfig.sessionKey + ":80" + "/jkezapp/uploadUaData";
		
		StringBuilder paramBuffer = new StringBuilder();
		paramBuffer.append("userid=");
		paramBuffer.append(GlobalConfig.userProfile.getPassword());
		String imei = phone.getImei();
		if (imei == null) {
			imei = "NO";
		}
		paramBuffer.append("&imei=");
		paramBuffer.append(imei);
		String imsi = phone.getImsi();
		if (imsi == null) {
			imsi = GlobalConfig.userProfile.getMobile();
		}
		paramBuffer.append("&imsi=");
		paramBuffer.append(imsi);
		paramBuffer.append("&ua=");
		paramBuffer.append(Math.round(NumberUtils.parseNumber(item.getUa())*100.0F));//尿酸值乘以100四舍五入上传
		paramBuffer.append("&createtime=");
		paramBuffer.append(item.getCreateTime());
		paramBuffer.append("&vs=LS_JKEZ_0312_2.5");
		paramBuffer.append("&cmid=03");
		paramBuffer.append("&csid=12");
		paramBuffer.append("&lac=");
		paramBuffer.append(phone.getLac());
		paramBuffer.append("&cid=");
		paramBuffer.append(phone.getCid());
		RequestParams params = new RequestParams();
		params.setPaths(new String[] {"uaData"});
		params.setFields(new String[] {"createTime", "id"});
		params.setSuccessKey("success");
		// UaLoadCallback receives the callback, the reading and the context.
		ConnectUtils.postAsyncWithParams(url, paramBuffer.toString(), params, new UaLoadCallback(callback,item,context));
	}
	
	/**
	 * 设置尿酸时间选择标志
	 * @param context
	 */
	public static void setTimeChoiceFlag(Context context, boolean bTimeChoiceFlag){
		// prefs is a static cache filled from the first context passed in and reused afterwards;
		// both flag methods share it and the PrefsConstants file.
		if(prefs==null){
			prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("bUaTimeChoiceFlag", bTimeChoiceFlag);
		// commit writes to disk before returning, unlike apply.
		editor.commit();
	}
	
	
	/**
	 * 取出尿酸时间选择标志
	 * @param context
	 */
	public static boolean getTimeChoiceFlag(Context context){
		if(prefs==null){
			prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		}
		// Defaults to false when the flag was never saved; UaTread fetches page 0 on start when it
		// is true.
		return prefs.getBoolean("bUaTimeChoiceFlag", false);
	}

}
