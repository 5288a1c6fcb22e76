/*
 * Validates the change-password form and starts the request. The checks run in order: all three
 * fields are filled, the old password's digest matches the profile's getUserId value, the new
 * password equals its repeat, and a network is available. The first failure shows a toast and
 * stops. If all pass, it shows the loading dialog and posts the id, the new digest and the cell
 * location to upuserinfo, with ChangePwdCallback handling the reply.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.account.Md5Util;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.ralvalix.jkezt.utils.PhoneInfo;

final class ChangePwdSubmitListener implements android.view.View.OnClickListener
{

    final ChangePwd activity;

    ChangePwdSubmitListener(ChangePwd activity)
    {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onClick(View view)
    {
        String oldPwdConfirm;
        String newPwd;
        String initialPwd;
        String oldPwdDigest;
        String newPwdDigest;
        oldPwdConfirm = activity.oldPwdInput.getText().toString();
        newPwd = activity.newPwdInput.getText().toString();
        // initialPwd holds the third field, the repeat of the new password.
        initialPwd = activity.confirmPwdInput.getText().toString();

        // Md5Util output is upper-cased before it is compared with getUserId and before it is
        // sent. Both digests are taken before any check runs.
        oldPwdDigest = Md5Util.md5(oldPwdConfirm).toUpperCase();
        newPwdDigest = Md5Util.md5(newPwd).toUpperCase();
        if (NumberUtils.isEmpty(oldPwdConfirm) || NumberUtils.isEmpty(newPwd) || NumberUtils.isEmpty(initialPwd))
        {
            Toast.makeText(activity, "密码都不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // When the profile has no stored user id, the old password is not checked at all.
        if (GlobalConfig.userProfile.getUserId() != null && !GlobalConfig.userProfile.getUserId().equals(oldPwdDigest))
        {
            Toast.makeText(activity, "输入的旧密码有错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwd.equals(initialPwd))
        {
            Toast.makeText(activity, "输入的新密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity))
        {
            Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.loadingDialog == null)
        {
            activity.loadingDialog = new DialogUtils();
        }
        // The dialog is shown before posting so that ChangePwdCallback has something to dismiss on
        // both error and finish.
        activity.loadingDialog.showProgress(activity, "正在加载");
        PhoneInfo phoneinfo = new PhoneInfo(activity);
        String url = "http://" + GlobalConfig.serverHost + ":80/jkezapp/upuserinfo";
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("id=");
        stringbuilder.append(GlobalConfig.userProfile.getPassword());
        stringbuilder.append("&psd=");
        stringbuilder.append(newPwdDigest);
        stringbuilder.append("&lac=");
        stringbuilder.append(phoneinfo.getLac() + "");
        stringbuilder.append("&cid=");
        stringbuilder.append(phoneinfo.getCid());
        // Full request line, built but not used
        StringBuilder requestLine = new StringBuilder();
        requestLine.append("URL:");
        requestLine.append(url);
        requestLine.append("?");
        requestLine.append(stringbuilder.toString());

        RequestParams rp = new RequestParams();
        // The reply is read at path "data" with "success" as the success key. The callback
        // receives the typed new password and its digest, in that order.
        rp.setPaths(new String[]{"data"});
        rp.setSuccessKey("success");

        ConnectUtils.postAsyncWithParams(url, stringbuilder.toString(),rp, new ChangePwdCallback(activity, newPwd, newPwdDigest));
        return;
    }
}
