/*
 * Static helpers for temperature records. They map a reading to a level from 0 to 5, request one
 * server page of readings, upload a reading, and read or clear a boolean flag in shared
 * preferences. There are two upload forms: one with Bluetooth device details, and one with the
 * record's own creation time. Each network method builds a form body from GlobalConfig and
 * PhoneInfo values, describes the expected reply with a RequestParams (item path, field names,
 * success key), and posts it through ConnectUtils. A callback object then carries the work on.
 * Every URL embeds GlobalConfig.sessionKey, so that key must be set before any request is made.
 */
package com.ralvalix.jkezt.health.temperature;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.RecordDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class TptApi {
    private static String TAG = "TptAdapter";
    /**
     * Filled on the first call of either flag method and then reused, so the Context passed to
     * later calls is not consulted again.
     */
    private static SharedPreferences prefs;

    /**
     * Bands are checked in order, with a closed lower bound and an open upper bound: below 37.4
     * gives 1, 37.4 to below 38 gives 2, 38 to below 39 gives 3, 39 to below 41 gives 4, and 41 or
     * more gives 5. A value of zero or below matches no band and stays 0. For example, 37.4 gives
     * 2 and 38.99 gives 3.
     */
    public static int getTemperatureLevel(float etg) {
        int level = 0;
        if (etg > 0f && etg < 37.4f) {
            level = 1;
        } else if (etg >= 37.4f && etg < 38f) {
            level = 2;
        } else if (etg >= 38f && etg < 39f) {
            level = 3;
        } else if (etg >= 39f && etg < 41f) {
            level = 4;
        } else if (etg >= 41f) {
            level = 5;
        }
        return level;
    }

    /**
     * With no network, the callback gets CONNECT_ERROR immediately and nothing is sent. Otherwise
     * one page of 20 records of type 8 is requested. TptPageLoadCallback receives pageIndex so
     * that page 0 can reset the local store before storing the results.
     */
    public static void loadPageList(Context context, int pageIndex, String minDate, TptDataCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onConnectFailed(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }
        String URL = "http://" + GlobalConfig.sessionKey + ":80" + "/jkezapp/findPageList";

        StringBuilder sb = new StringBuilder();
        sb.append("userId=");
        sb.append(GlobalConfig.userProfile.getPassword());
        sb.append("&type=8");// 8体温
        sb.append("&page=");
        sb.append(pageIndex);
        sb.append("&size=20");
        // A null minDate sends no createTime filter, so the server applies no date bound.
        if (minDate != null) {
            sb.append("&createTime=");
            sb.append(minDate);
        }

        (new StringBuilder("URL:")).append(URL).append("?").append(sb.toString());
        RequestParams requestParams = new RequestParams();
        // Items are read from the "item" path with the fields id, etg and createTime. These are
        // the exact keys TptPageLoadCallback reads back, so both places must change together.
        requestParams.setPaths(new String[]{"item"});
        requestParams.setFields(new String[]{"id", "etg", "createTime"});
        requestParams.setSuccessKey("success");

        // The post is asynchronous, and callback may be null; TptPageLoadCallback checks for null
        // before each use.
        ConnectUtils.postAsyncWithParams(URL, sb.toString(),
                requestParams, new TptPageLoadCallback(context, pageIndex, callback));
    }

    // stores one record in the local database
    static void saveLocalData(Context context, TptData tptData) {
        new RecordDao(context).insert(tptData);
    }

    public static void uploadDeviceData(Context context, TptData tptData, BluetoothDevice bluetoothDevice, TptDataCallback callback) {
        PhoneInfo phoneInfo = new PhoneInfo(context);
        String URL = "http://" + GlobalConfig.sessionKey + ":80" + "/jkezapp/uploadEtgData";

        StringBuilder sb = new StringBuilder();
        sb.append("userid=");
        sb.append(GlobalConfig.userProfile.getPassword());
        String imei = phoneInfo.getImei();

        // If the IMEI is missing, the literal "NO" is sent. If the IMSI is missing, the profile's
        // mobile number is sent in its place.
        if (imei == null)
            imei = "NO";

        sb.append("&imei=");
        sb.append(imei);
        String imsi = phoneInfo.getImsi();
        if (imsi == null)
            imsi = GlobalConfig.userProfile.getMobile();

        sb.append("&imsi=");
        sb.append(imsi);
        sb.append("&etg=");
        int eventData;

        // The reading is sent in tenths of a degree, and the int cast truncates toward zero. For
        // example, "37.56" becomes about 375.6, which is sent as 375. TptPageLoadCallback divides
        // by 10 when it reads the value back.
        eventData = (int) (NumberUtils.parseFloat(tptData.getEtg()) * 10);

        sb.append("" + eventData);// etg value
        sb.append("&vs=LS_JKEZ_0312_2.5");// version id
        sb.append("&cmid=03");
        sb.append("&csid=12");
        sb.append("&lac="); // LAC
        sb.append(phoneInfo.getLac());
        sb.append("&cid=");// CID
        sb.append(phoneInfo.getCid());
        sb.append("&msgType=");
        sb.append("" + tptData.getMsgType());
        sb.append("&voiceType=");
        sb.append("" + tptData.getVoiceType());

        sb.append("&facilityType=");
        sb.append("" + tptData.getFacilityType());
        sb.append("&factory=");// 厂商
        sb.append("" + tptData.getFactory());
        sb.append("&facilityModel=");
        // The model and the Bluetooth name go through NumberUtils.encode, but the address is
        // appended unchanged. bluetoothDevice must not be null here.
        sb.append(NumberUtils.encode(tptData.getFacilityModel()));
        sb.append("&btname=");// 名称
        sb.append(NumberUtils.encode(bluetoothDevice.getName()));
        sb.append("&btaddr=");// 地址
        sb.append(bluetoothDevice.getAddress());

        (new StringBuilder("URL:")).append(URL).append("?").append(sb.toString());

        RequestParams requestParams = new RequestParams();
        requestParams.setPaths(new String[]{"etgData"});
        requestParams.setFields(new String[]{"createTime", "id"});
        requestParams.setSuccessKey("success");

        // TptSaveCallback gets the record, the context and the caller's callback, and handles the
        // createTime and id that come back.
        ConnectUtils.postAsyncWithParams(URL, sb.toString(),
                requestParams, new TptSaveCallback(tptData, context, callback));
    }

    /**
     * Builds the same identity and location fields as uploadDeviceData. It adds the record's
     * createtime and sends none of the message, voice or device fields. The reply goes to
     * TptSaveIdCallback.
     */
    public static void uploadTptData(Context context, TptData tptData, TptDataCallback callback) {
        PhoneInfo phoneInfo = new PhoneInfo(context);
        String URL = "http://" + GlobalConfig.sessionKey + ":80" + "/jkezapp/uploadEtgData";

        StringBuilder sb = new StringBuilder();
        sb.append("userid=");
        sb.append(GlobalConfig.userProfile.getPassword());
        String imei = phoneInfo.getImei();

        if (imei == null)
            imei = "NO";

        sb.append("&imei=");
        sb.append(imei);
        String imsi = phoneInfo.getImsi();
        if (imsi == null)
            imsi = GlobalConfig.userProfile.getMobile();

        sb.append("&imsi=");
        sb.append(imsi);
        sb.append("&etg=");
        int eventData;

        eventData = (int) (NumberUtils.parseFloat(tptData.getEtg()) * 10);

        sb.append("" + eventData);// etg value
        sb.append("&createtime=");
        // String concatenation turns a null creation time into the text "null".
        sb.append("" + tptData.getCreateTime());

        sb.append("&vs=LS_JKEZ_0312_2.5");// version id
        sb.append("&cmid=03");
        sb.append("&csid=12");
        sb.append("&lac="); // LAC
        sb.append(phoneInfo.getLac());
        sb.append("&cid=");// CID
        sb.append(phoneInfo.getCid());

        (new StringBuilder("URL:")).append(URL).append("?").append(sb.toString());

        RequestParams requestParams = new RequestParams();
        requestParams.setPaths(new String[]{"etgData"});
        requestParams.setFields(new String[]{"createTime", "id"});
        requestParams.setSuccessKey("success");

        ConnectUtils.postAsyncWithParams(URL, sb.toString(),
                requestParams, new TptSaveIdCallback(callback, tptData, context));
    }


    /**
     * Stores false under bTptTimeChoiceFlag. commit writes synchronously and only returns once the
     * value has been persisted.
     */
    public static void clearTimeChoiceFlag(Context context, boolean bTptTimeChoiceFlag) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bTptTimeChoiceFlag", false);
        editor.commit();
    }

    public static boolean isTimeChoiceFlag(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PrefsConstants.PREFS_NAME, context.MODE_PRIVATE);
        }

        // Returns false when the key has never been written.
        return prefs.getBoolean("bTptTimeChoiceFlag", false);
    }

}
