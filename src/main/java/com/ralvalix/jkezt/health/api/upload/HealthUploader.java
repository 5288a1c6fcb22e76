/*
 * Sends single device readings to the server as form-style POST bodies: blood pressure, blood
 * sugar, temperature, scale weight and body composition. Each static method runs the same three
 * guards, then builds key=value pairs joined by '&' from the GlobalConfig user profile, PhoneInfo
 * identifiers and the reading. It passes that body, a RequestParams and its own ConnectListener to
 * ConnectUtils.postAsyncWithParams. The host is taken from GlobalConfig.sessionKey on port 80.
 * GlobalConfig is read here but never written, and GlobalConfig.userProfile must be set before any
 * method is called.
 */
package com.ralvalix.jkezt.health.api.upload;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.jkezt.utils.ScreenUtils;

public final class HealthUploader {
    /**
     * 上传血压数据
     */
    public static void uploadBpData(Context context, BTBpData data) {
        // Three guards return silently in this order: no connection flag, a null
        // userProfile.getPassword(), then no network. The caller gets no sign of which check
        // stopped the upload. A null userProfile makes the second check throw.
        if (!GlobalConfig.isConnected) {
            return;
        }
        if (GlobalConfig.userProfile.getPassword() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // A new PhoneInfo is made on each call and supplies imei, imsi, lac and cid.
        PhoneInfo phoneInfo = new PhoneInfo(context);
        final String postUrl = "http://" + GlobalConfig.sessionKey
                + ":80/jkezapp/uploadbpdate";

        StringBuilder sb = new StringBuilder();
        // The userid field carries the same userProfile.getPassword() value that the guard above
        // checked for null.
        sb.append("userid=").append(GlobalConfig.userProfile.getPassword());
        String imei = phoneInfo.getImei();
        // A missing IMEI is sent as the literal NO rather than the text null.
        if (imei == null) {
            imei = "NO";
        }
        sb.append("&imei=").append(imei);
        String imsi = phoneInfo.getImsi();
        // A missing IMSI falls back to the profile's mobile number; if that is null as well,
        // StringBuilder appends the text null.
        if (imsi == null) {
            imsi = GlobalConfig.userProfile.getMobile();
        }
        sb.append("&imsi=").append(imsi);
        // Adding "" turns each reading into its decimal text; an int systolic value of 120 sends
        // pcp=120.
        sb.append("&pcp=").append(data.getSystolic() + "");
        sb.append("&pdp=").append(data.getDiastolic() + "");
        sb.append("&pm=").append(data.getPulse() + "");
        sb.append("&vs=").append(ScreenUtils.getVersionName(context));
        sb.append("&lac=").append(phoneInfo.getLac());
        sb.append("&cid=").append(phoneInfo.getCid());
        // The msgType, voiceType, facilityType, factory and facilityModel fields are copied from
        // the reading, and they end every body built in this class.
        sb.append("&msgType=").append(data.getMsgType() + "");
        sb.append("&voiceType=").append(data.getVoiceType() + "");
        sb.append("&facilityType=").append(data.getFacilityType() + "");
        sb.append("&factory=").append(data.getFactory() + "");
        sb.append("&facilityModel=").append(data.getFacilityModel());

        StringBuilder url = new StringBuilder();
        url.append("URL:").append(postUrl).append("?");
        url.append(sb.toString());
        // Every method sets the same fields, createTime and id, and the same success key; only the
        // path differs, here bpData.
        RequestParams params = new RequestParams();
        params.setPaths(new String[]{"bpData"});
        params.setFields(new String[]{"createTime", "id"});
        params.setSuccessKey("success");
        // BpUploadCallback has empty handlers, so nothing in this class learns whether the post
        // worked.
        ConnectUtils.postAsyncWithParams(postUrl, sb.toString(), params,
                new BpUploadCallback());
    }

    /**
     * 上传血糖数据
     */
    public static void uploadBdsData(Context context, BTBsData data) {
        // Uses the same three guards, in the same order, as uploadBpData.
        if (!GlobalConfig.isConnected) {
            return;
        }
        if (GlobalConfig.userProfile.getPassword() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        PhoneInfo phoneInfo = new PhoneInfo(context);
        // Posts to the uploadbdsdata path on the same sessionKey host.
        final String postUrl = "http://" + GlobalConfig.sessionKey
                + ":80/jkezapp/uploadbdsdata";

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
        // The blood-sugar value is appended as it is returned, with no scaling.
        sb.append("&bds=").append(data.getBloodSugar());
        // mensType is always 0, both here and in uploadEtgData.
        sb.append("&mensType=0");
        sb.append("&vs=").append(ScreenUtils.getVersionName(context));
        sb.append("&lac=").append(phoneInfo.getLac());
        sb.append("&cid=").append(phoneInfo.getCid());
        sb.append("&msgType=").append(data.getMsgType() + "");
        sb.append("&voiceType=").append(data.getVoiceType() + "");
        sb.append("&facilityType=").append(data.getFacilityType() + "");
        sb.append("&factory=").append(data.getFactory() + "");
        sb.append("&facilityModel=").append(data.getFacilityModel());

        StringBuilder url = new StringBuilder();
        url.append("URL:").append(postUrl).append("?");
        url.append(sb.toString());
        RequestParams params = new RequestParams();
        // The path here is bdsData; fields and success key match the other uploads.
        params.setPaths(new String[]{"bdsData"});
        params.setFields(new String[]{"createTime", "id"});
        params.setSuccessKey("success");
        // BdsUploadCallback ignores both outcomes.
        ConnectUtils.postAsyncWithParams(postUrl, sb.toString(), params,
                new BdsUploadCallback());
    }

    /**
     * 上传 etg 数据
     */
    public static void uploadEtgData(Context context, BTTptData data) {
        // Uses the same three guards as the other upload methods.
        if (!GlobalConfig.isConnected) {
            return;
        }
        if (GlobalConfig.userProfile.getPassword() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        PhoneInfo phoneInfo = new PhoneInfo(context);
        // The endpoint name is sent exactly as written, including its mixed case.
        final String postUrl = "http://" + GlobalConfig.sessionKey
                + ":80/jkezapp/uploadEtgData";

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
        // The temperature is multiplied by ten as a float, so StringBuilder writes a decimal
        // point: 36.5 goes out as etg=365.0, not 365.
        sb.append("&etg=").append(data.getTemperature() * 10.0F);
        sb.append("&mensType=0");
        sb.append("&vs=").append(ScreenUtils.getVersionName(context));
        sb.append("&lac=").append(phoneInfo.getLac());
        sb.append("&cid=").append(phoneInfo.getCid());
        sb.append("&msgType=").append(data.getMsgType() + "");
        sb.append("&voiceType=").append(data.getVoiceType() + "");
        sb.append("&facilityType=").append(data.getFacilityType() + "");
        sb.append("&factory=").append(data.getFactory() + "");
        sb.append("&facilityModel=").append(data.getFacilityModel());

        StringBuilder url = new StringBuilder();
        url.append("URL:").append(postUrl).append("?");
        url.append(sb.toString());
        RequestParams params = new RequestParams();
        // The path here is etgData.
        params.setPaths(new String[]{"etgData"});
        params.setFields(new String[]{"createTime", "id"});
        params.setSuccessKey("success");
        ConnectUtils.postAsyncWithParams(postUrl, sb.toString(), params,
                new EtgUploadCallback());
    }

    /**
     * 体脂称上传体重数据
     */
    public static void uploadScaleData(Context context, BtScaleData data) {
        // Uses the same three guards as the other upload methods.
        if (!GlobalConfig.isConnected) {
            return;
        }
        if (GlobalConfig.userProfile.getPassword() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        PhoneInfo phoneInfo = new PhoneInfo(context);
        // Weight-only readings post to uploadelsdata, the same endpoint as
        // uploadBodyCompositionData; the type field tells the two apart.
        final String postUrl = "http://" + GlobalConfig.sessionKey
                + ":80/jkezapp/uploadelsdata";

        StringBuilder sb = new StringBuilder();
        // This endpoint takes the profile value under the key id rather than userid.
        sb.append("id=").append(GlobalConfig.userProfile.getPassword());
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
        // type=1 goes with this weight-only body, while uploadBodyCompositionData sends type=2.
        sb.append("&type=1");
        // The weight is passed through NumberUtils.round, multiplied by 100 and rounded to an int
        // by Math.round, so it is sent in hundredths with no decimal point. A rounded weight of
        // 62.35 gives about 6235.0, sent as weight=6235.
        sb.append("&weight=").append(Math.round(NumberUtils.round(data.getWeight()) * 100.0F) + "");
        // userProfile keeps the height under getSex() and the sex under getHeight().
        sb.append("&height=").append(GlobalConfig.userProfile.getSex() + "");
        sb.append("&sex=").append(GlobalConfig.userProfile.getHeight() + "");
        // The age, like the height and sex, comes from the profile, not from the reading.
        sb.append("&age=").append(GlobalConfig.userProfile.getAge() + "");
        sb.append("&lac=").append(phoneInfo.getLac());
        sb.append("&cid=").append(phoneInfo.getCid());
        sb.append("&msgType=").append(data.getMsgType() + "");
        sb.append("&voiceType=").append(data.getVoiceType() + "");
        sb.append("&facilityType=").append(data.getFacilityType() + "");
        sb.append("&factory=").append(data.getFactory() + "");
        sb.append("&facilityModel=").append(data.getFacilityModel());

        StringBuilder url = new StringBuilder();
        url.append("URL:").append(postUrl).append("?");
        url.append(sb.toString());
        RequestParams params = new RequestParams();
        // The path esData is shared by both scale uploads.
        params.setPaths(new String[]{"esData"});
        params.setFields(new String[]{"createTime", "id"});
        params.setSuccessKey("success");
        // ScaleUploadCallback ignores both outcomes.
        ConnectUtils.postAsyncWithParams(postUrl, sb.toString(), params,
                new ScaleUploadCallback());
    }

    /**
     * 体脂称上传体成分数据
     */
    public static void uploadBodyCompositionData(Context context,
                                                 BtScaleData data) {
        // Uses the same three guards as the other upload methods.
        if (!GlobalConfig.isConnected) {
            return;
        }
        if (GlobalConfig.userProfile.getPassword() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        PhoneInfo phoneInfo = new PhoneInfo(context);
        // Uses the same endpoint as uploadScaleData; the type=2 field below marks this body.
        final String postUrl = "http://" + GlobalConfig.sessionKey
                + ":80/jkezapp/uploadelsdata";

        StringBuilder sb = new StringBuilder();
        sb.append("id=").append(GlobalConfig.userProfile.getPassword());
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
        sb.append("&type=2");
        sb.append("&weight=").append(Math.round(NumberUtils.round(data.getWeight()) * 100.0F) + "");
        // skeleton, fat, muscle and moisture use the same hundredths encoding as weight; a rounded
        // fat value of 21.4 goes out as fat=2140.
        sb.append("&skeleton=").append(Math.round(NumberUtils.round(data.getSkeleton()) * 100.0F) + "");
        sb.append("&fat=").append(Math.round(NumberUtils.round(data.getFat()) * 100.0F) + "");
        sb.append("&muscle=").append(Math.round(NumberUtils.round(data.getMuscle()) * 100.0F) + "");
        sb.append("&moisture=").append(Math.round(NumberUtils.round(data.getMoisture()) * 100.0F) + "");
        // visceralFat and bmr are appended as they are returned, with no rounding or scaling.
        sb.append("&visceralFat=").append(data.getVisceralFat());
        sb.append("&bmr=").append(data.getBmr());
        // userProfile keeps the height under getSex() and the sex under getHeight().
        sb.append("&height=").append(GlobalConfig.userProfile.getSex() + "");
        sb.append("&sex=").append(GlobalConfig.userProfile.getHeight() + "");
        sb.append("&age=").append(GlobalConfig.userProfile.getAge() + "");
        sb.append("&lac=").append(phoneInfo.getLac());
        sb.append("&cid=").append(phoneInfo.getCid());
        sb.append("&msgType=").append(data.getMsgType() + "");
        sb.append("&voiceType=").append(data.getVoiceType() + "");
        sb.append("&facilityType=").append(data.getFacilityType() + "");
        sb.append("&factory=").append(data.getFactory() + "");
        sb.append("&facilityModel=").append(data.getFacilityModel());

        StringBuilder url = new StringBuilder();
        url.append("URL:").append(postUrl).append("?");
        url.append(sb.toString());
        RequestParams params = new RequestParams();
        // The same esData path as uploadScaleData.
        params.setPaths(new String[]{"esData"});
        params.setFields(new String[]{"createTime", "id"});
        params.setSuccessKey("success");
        // BodyCompositionUploadCallback ignores both outcomes.
        ConnectUtils.postAsyncWithParams(postUrl, sb.toString(), params,
                new BodyCompositionUploadCallback());
    }

}
