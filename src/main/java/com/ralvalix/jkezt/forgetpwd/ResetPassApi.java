/*
 * Builds form bodies for the two password-reset calls. It posts them asynchronously through
 * ConnectUtils to a host read from GlobalConfig.sessionKey, on port 80. sendResetCode signs its
 * request with RequestSigner and answers through ResetCodeCallback. resetPassword sends no
 * signature and answers through ResetPassCallback, which recognises fewer codes. Both methods hand
 * the caller's ResetCodeListener to their callback.
 */
package com.ralvalix.jkezt.forgetpwd;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.register.RequestSigner;
import com.ralvalix.jkezt.utils.ConnectUtils;

public final class ResetPassApi {
    private static String TAG = "ForgetPwdAdapter";

    /**
     * 发送重置密码验证码
     */
    public static void sendResetCode(String mo, String timeStamp, ResetCodeListener listener) {
        String str = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/resetPassCode";

        StringBuilder sb = new StringBuilder();
        sb.append("mo=").append(mo);
        sb.append("&cmid=03");
        sb.append("&csid=12");
        sb.append("&t=").append(timeStamp);
        // timeStamp is sent as t and is also fed, with mo, to RequestSigner.sign, so t and p come
        // from one value.
        String sign = RequestSigner.sign(timeStamp, mo);
        sb.append("&p=").append(sign);

        new StringBuilder("URL:").append(str).append("?").append(sb.toString());
        RequestParams params = new RequestParams();

        params.setSuccessKey("success");
        ConnectUtils.postAsyncWithParams(str, sb.toString(), params, new ResetCodeCallback(listener));
    }


    /**
     * 重置密码
     */
    public static void resetPassword(String mo, String newPsd, ResetCodeListener listener) {
        String str = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/resetPass";

        StringBuilder sb = new StringBuilder();
        sb.append("mo=").append(mo);
        // The newPsd argument is sent under the parameter name code.
        sb.append("&code=").append(newPsd);

        new StringBuilder("URL:").append(str).append("?").append(sb.toString());
        RequestParams params = new RequestParams();

        params.setSuccessKey("success");
        ConnectUtils.postAsyncWithParams(str, sb.toString(), params, new ResetPassCallback(listener));

    }


}
