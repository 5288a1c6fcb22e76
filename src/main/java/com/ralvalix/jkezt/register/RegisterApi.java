/*
 * Sends the two registration requests: verifyCode requests a code for a number, and register
 * submits the number, the password and that code. Each method builds a form body by hand and posts
 * it asynchronously through ConnectUtils to a host from GlobalConfig.sessionKey, on port 80. Each
 * wraps the caller's RegisterListener in its own ConnectListener, either RegisterVerifyCallback or
 * RegisterCallback.
 */
package com.ralvalix.jkezt.register;

import android.content.Context;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

/**
 * 用户注册api
 */
public final class RegisterApi {
    private static String TAG = "RegisterAdapter";

    /**
     * 用户注册的接口
     */
    public static void register(Context context, String mo, String psd, String code, RegisterListener listener) {
        // PhoneInfo is built from the context only to supply the imei field.
        PhoneInfo phoneInfo = new PhoneInfo(context);

        String str = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/register";

        StringBuilder sb = new StringBuilder();
        sb.append("mo=").append(mo);
        sb.append("&psd=").append(psd);
        sb.append("&cmid=03");
        sb.append("&csid=12");
        // The imsi field carries mo, the same value as the mo field.
        sb.append("&imsi=").append(mo);
        sb.append("&imei=").append(phoneInfo.getImei());
        // vs is a fixed literal string.
        sb.append("&vs=").append("LS_JKEZ_0312_2.5");
        sb.append("&code=").append(code);

        new StringBuilder("URL:").append(str).append("?").append(sb.toString());
        RequestParams params = new RequestParams();

        params.setSuccessKey("success");
        ConnectUtils.postAsyncWithParams(str, sb.toString(), params, new RegisterCallback(listener));
    }


    /**
     * 发送注册认证码
     */
    public static void verifyCode(String mo, String timeStep, RegisterListener listener) {
        String str = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/verifyCode";

        StringBuilder sb = new StringBuilder();
        sb.append("mo=").append(mo);
        sb.append("&cmid=03");
        sb.append("&csid=12");
        sb.append("&t=").append(timeStep);

        // timeStep is sent as t and is also signed together with mo.
        String rearStr = RequestSigner.sign(timeStep, mo);
        sb.append("&p=").append(rearStr);

        new StringBuilder("URL:").append(str).append("?").append(sb.toString());
        RequestParams params = new RequestParams();

        params.setSuccessKey("success");
        ConnectUtils.postAsyncWithParams(str, sb.toString(), params, new RegisterVerifyCallback(listener));
    }

}
