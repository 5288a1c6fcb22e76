/*
 * Completes a password change started by ChangePwdSubmitListener. Both callbacks dismiss the
 * progress dialog. A transport error or a "600" code shows a failure toast. On "200", the new
 * values go to shared preferences, the global user profile and the AccountDao row before the
 * screen closes with its exit animation. Any other code only dismisses the dialog.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;

final class ChangePwdCallback implements ConnectListener
{

    final ChangePwd activity;
    /**
     * ChangePwdSubmitListener passes in the typed new password. It is stored in preferences under
     * the mobile-number key and as the profile's initPassword.
     */
    final String username;
    /**
     * ChangePwdSubmitListener passes in the upper-case MD5 digest of the new password. It is
     * stored under pwdKey and as the profile's user id.
     */
    final String password;

    ChangePwdCallback(ChangePwd activity, String username, String password)
    {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onError(ConnectStatus status, Exception exception)
    {
        Toast.makeText(activity, "密码修改失败", Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismissProgress();
    }

    @Override
    public final void onFinish(ConnectStatus connectStatus, ResponseData data)
    {
        activity.loadingDialog.dismissProgress();
        String status = data.getCode();
        if (status.equals("200"))
        {
            Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
            // All the preference edits are written in one commit. The initial-password entry is
            // removed, the digest goes under pwdKey, and the plain password goes under a key equal
            // to the profile's mobile number.
            SharedPreferences.Editor editor = activity.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit();
            editor.remove(UserInfo2.initPwdKey);
            editor.putString(UserInfo2.pwdKey, password);
            editor.putString(GlobalConfig.userProfile.getMobile(), username);
            editor.commit();
            // The profile is updated before the DAO step because every account field below is
            // copied from it.
            GlobalConfig.userProfile.setInitPassword(username);
            GlobalConfig.userProfile.setUserId(password);

            AccountDao accountDao = new AccountDao(activity);
            // Accounts are looked up by the profile's getPassword value. A missing row is inserted
            // and an existing one is updated, both with the same fields and a fresh login time.
            AccountData account = accountDao.findByUserId(GlobalConfig.userProfile.getPassword());
            if (account == null)
            {
                account = new AccountData();
                account.setHeadImageUrl(GlobalConfig.userProfile.getHeadImageUrl());
                account.setUserId(GlobalConfig.userProfile.getPassword());
                account.setPassword(GlobalConfig.userProfile.getUserId());
                account.setMobile(GlobalConfig.userProfile.getMobile());
                account.setInitPassword(GlobalConfig.userProfile.getInitPassword());
                account.setLoginTime(DateUtils.getCurrentDate());
                accountDao.insert(account);
            }
            else
            {
                account.setHeadImageUrl(GlobalConfig.userProfile.getHeadImageUrl());
                account.setUserId(GlobalConfig.userProfile.getPassword());
                account.setPassword(GlobalConfig.userProfile.getUserId());
                account.setMobile(GlobalConfig.userProfile.getMobile());
                account.setInitPassword(GlobalConfig.userProfile.getInitPassword());
                account.setLoginTime(DateUtils.getCurrentDate());
                accountDao.update(account);
            }
            // The exit animation is applied right after finish so that it covers this activity's
            // closing.
            activity.finish();
            ActivityUtils.applyExitAnimation(activity);
            return;
        }
        if (status.equals("600"))
        {
            Toast.makeText(activity, "密码修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
