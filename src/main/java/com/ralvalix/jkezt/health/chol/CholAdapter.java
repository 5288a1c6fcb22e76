/*
 * Static helpers that link cholesterol readings to the server and to local storage. Each network
 * method builds a form-style body in a StringBuilder. It also describes the expected reply in a
 * RequestParams (array path, field names and success key) and passes both, with a callback object,
 * to ConnectUtils.postAsyncWithParams. That callback, not this class, reports to the CholCallback
 * listener. The two upload methods share their core fields and send lipid values as hundredths. A
 * time-choice preference and a level code for total cholesterol are handled here too.
 */
package com.ralvalix.jkezt.health.chol;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.CholDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

public final class CholAdapter {

    private static String TAG = "CholAdapter";

    /**
     * 走势图显示的血脂类型
     */
    public enum CholType {
        CHOL, TRIG, TCHDL, LDL, HDL
    }
    /**
     * Filled on the first resetTimeChoiceFlag call and reused afterwards, so later calls do not
     * use their Context to load the preferences again.
     */
    private static SharedPreferences sharedPreferences;


    /**
     * 加载分页数据
     */
    public static void loadPageList(Context context, int page, String createTime, CholCallback listener) {
        // With no network no request is made: a non-null listener gets CONNECT_ERROR and the
        // method returns, so a null listener gets no notice at all.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onLoadFailed(CONNECTSTATE.CONNECT_ERROR);
            }
            return;
        }
        // URL拼接
        String url = "http://" + GlobalConfig.serverHost + ":80" +
                "/jkezapp/findPageList";
        StringBuilder sb = new StringBuilder();
        sb.append("userId=").append(GlobalConfig.userProfile.getPassword());
        // type is fixed at 6 and the page size at 20 rows, while page is passed through unchanged.
        sb.append("&type=").append(6);
        sb.append("&page=").append(page);
        sb.append("&size=").append(20);
        // A null createTime leaves the parameter out entirely rather than sending it empty.
        if (createTime != null) {
            sb.append("&createTime=").append(createTime);
        }

        // 请求参数：返回数组【item】，【item】中包含【id，tc，tg，hdl，ldl，apoplexy，createTime】字段
        RequestParams requestParams = new RequestParams();
        // Records are read from the item array under the seven listed field names, and success is
        // judged by the success key; CholResponseHandler receives the page number along with the
        // listener.
        requestParams.setPaths(new String[]{"item"});
        requestParams.setFields(new String[]{"id", "tc", "tg", "hdl", "ldl", "apoplexy", "createTime"});
        // 成功标示字段
        requestParams.setSuccessKey("success");

        // 发起HTTP请求加载胆固醇数据
        ConnectUtils.postAsyncWithParams(url, sb.toString(), requestParams, new CholResponseHandler(context, page, listener));
    }

    /**
     * 保存胆固醇数据到本地数据库
     */
    static void saveToLocal(Context context, CholData data) {
        // A new CholDao is created on every call, and nothing is kept between saves.
        CholDao cholDao = new CholDao(context);
        cholDao.insert(data);
    }

    /**
     * 上传蓝牙设备测量的胆固醇数据
     */
    public static void uploadDeviceData(Context context, CholData data, BluetoothDevice device, CholCallback listener) {
        // device must be non-null, because its name and address are read further down.
        PhoneInfo phoneInfo = new PhoneInfo(context);

        String URL = "http://" + GlobalConfig.serverHost + ":80" +
                "/jkezapp/uploadTcData";

        StringBuilder sb = new StringBuilder();
        // 用户标识
        sb.append("userid=").append(GlobalConfig.userProfile.getPassword());
        // IMEI
        String IMEI = phoneInfo.getImei();
        // A missing IMEI is sent as the literal NO, and a missing IMSI falls back to the user's
        // mobile number, so both parameters are always appended.
        if (IMEI == null) {
            IMEI = "NO";
        }
        sb.append("&imei=").append(IMEI);
        // IMSI
        String IMSI = phoneInfo.getImsi();
        if (IMSI == null) {
            IMSI = GlobalConfig.userProfile.getMobile();
        }
        sb.append("&imsi=").append(IMSI);
        // 总胆固醇
        sb.append("&tc=").append(Math.round(NumberUtils.parseNumber(data.getTotalChol()) * 100));
        // 空值默认为0
        if (data.getHdl() == null) {
            // These defaults are written back into the caller's CholData, so the object later
            // given to DataSaveCallback carries the zeros.
            data.setHdl("0");
        }
        if (data.getLdl() == null) {
            data.setLdl("0");
        }
        if (data.getApoplexy() == null) {
            data.setApoplexy("0");
        }
        // Each value is scaled to hundredths and rounded, so 5.18 is sent as 518. apoplexy is
        // instead cast to int, which drops the fraction: 0.257 becomes 25.
        sb.append("&tg=").append(Math.round(NumberUtils.parseNumber(data.getTg()) * 100));
        // 高密度脂蛋白
        sb.append("&hdl=").append(Math.round(NumberUtils.parseNumber(data.getHdl()) * 100));
        // 低密度脂蛋白
        sb.append("&ldl=").append(Math.round(NumberUtils.parseNumber(data.getLdl()) * 100));
        // 卒中风险
        sb.append("&apoplexy=").append((int) (NumberUtils.parseNumber(data.getApoplexy()) * 100));
        // 协议版本号
        sb.append("&vs=").append("LS_JKEZ_0312_2.5");
        sb.append("&cmid=").append("03");
        sb.append("&csid=").append("12");
        // LAC
        sb.append("&lac=").append(phoneInfo.getLac());
        // CELLID
        sb.append("&cid=").append(phoneInfo.getCid());

        // 设备消息类别
        sb.append("&msgType=").append(data.getMsgType() + "");
        // 语音操控类别
        sb.append("&voiceType=").append(data.getVoiceType()+ "");
        // 体征检测设备类别
        sb.append("&facilityType=").append(data.getFacilityType() + "");
        // 生产厂家标识
        sb.append("&factory=").append(data.getFactory() + "");
        // 生产厂家型号标识
        sb.append("&facilityModel=").append(NumberUtils.encode(data.getFacilityModel()));
        // 蓝牙名称
        sb.append("&btname=").append(NumberUtils.encode(device.getName()));
        // 蓝牙地址
        sb.append("&btaddr=").append(device.getAddress());

        // The reply's createTime and id are read from tcData, and DataSaveCallback receives the
        // data, including any zero defaults written above.
        RequestParams requestParams = new RequestParams();
        requestParams.setPaths(new String[]{"tcData"});
        requestParams.setFields(new String[]{"createTime", "id"});
        requestParams.setSuccessKey("success");

        // 发起HTTP请求上传胆固醇数据
        ConnectUtils.postAsyncWithParams(URL, sb.toString(), requestParams, new DataSaveCallback(data, context, listener));

    }

    /**
     * 上传手动录入的胆固醇数据
     */
    public static void uploadData(Context context, CholData data, CholCallback listener) {
        // Builds the same body as uploadDeviceData, with the same in-place zero defaults, but adds
        // createtime and leaves out the device and Bluetooth fields; the reply goes to
        // CholDataLoadCallback.
        PhoneInfo phoneInfo = new PhoneInfo(context);
        String URL = "http://" + GlobalConfig.serverHost + ":80" +
                "/jkezapp/uploadTcData";
        StringBuilder sb = new StringBuilder();
        // 用户标识
        sb.append("userid=").append(GlobalConfig.userProfile.getPassword());
        // IMEI
        String IMEI = phoneInfo.getImei();
        if (IMEI == null) {
            IMEI = "NO";
        }
        sb.append("&imei=").append(IMEI);
        // IMSI
        String IMSI = phoneInfo.getImsi();
        if (IMSI == null) {
            IMSI = GlobalConfig.userProfile.getMobile();
        }
        sb.append("&imsi=").append(IMSI);
        // 总胆固醇
        sb.append("&tc=").append(Math.round(NumberUtils.parseNumber(data.getTotalChol()) * 100));
        // 空值默认为0
        if (data.getHdl() == null) {
            data.setHdl("0");
        }
        if (data.getLdl() == null) {
            data.setLdl("0");
        }
        if (data.getApoplexy() == null) {
            data.setApoplexy("0");
        }
        sb.append("&tg=").append(Math.round(NumberUtils.parseNumber(data.getTg()) * 100));
        // 高密度脂蛋白
        sb.append("&hdl=").append(Math.round(NumberUtils.parseNumber(data.getHdl()) * 100));
        // 低密度脂蛋白
        sb.append("&ldl=").append(Math.round(NumberUtils.parseNumber(data.getLdl()) * 100));
        // 卒中风险
        sb.append("&apoplexy=").append((int) (NumberUtils.parseNumber(data.getApoplexy()) * 100));
        // 测量时间
        sb.append("&createtime=").append(data.getCreateTime());
        // 协议版本号
        sb.append("&vs=").append("LS_JKEZ_0312_2.5");
        sb.append("&cmid=").append("03");
        sb.append("&csid=").append("12");
        // LAC
        sb.append("&lac=").append(phoneInfo.getLac());
        // CELLID
        sb.append("&cid=").append(phoneInfo.getCid());
        // 上传胆固醇数据请求参数
        RequestParams requestParams = new RequestParams();
        requestParams.setPaths(new String[]{"tcData"});
        requestParams.setFields(new String[]{"createTime", "id"});
        requestParams.setSuccessKey("success");
        // 发起HTTP请求上传胆固醇数据
        ConnectUtils.postAsyncWithParams(URL, sb.toString(), requestParams, new CholDataLoadCallback(listener, data, context));
    }

    /**
     * 重置胆固醇时间选择标识（始终写入false）
     */
    public static void resetTimeChoiceFlag(Context context, boolean bCholTimeFlag) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("bCholTimeChoiceFlag", false);
        // commit writes synchronously, and its boolean result is not checked.
        editor.commit();
    }

    /**
     * 总胆固醇水平分级：2 偏低，1 正常，3 偏高，0 无效值
     */
    public static int classify(float result) {
        // Both bounds count as normal: 2.86 and 5.98 return 1, 2.85 returns 2 and 6.0 returns 3.
        // Zero, negatives and NaN fail every comparison and return 0.
        if (result > 0 && result < 2.86) {
            return 2;
        } else if (result >= 2.86 && result <= 5.98) {
            return 1;
        } else if (result > 5.98) {
            return 3;
        } else {
            return 0;
        }
    }


}
