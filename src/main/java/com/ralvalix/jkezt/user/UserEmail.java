/*
 * Screen that edits the e-mail address using the shared single-field layout, prefilled from the
 * global user profile with the cursor at the end. Confirm is handled by UserEmailClickListener,
 * which validates the text, returns it, and then calls uploadEmail. uploadEmail sends the value
 * with the e-mail flag through UserInfoUploader and UserInfoUpdateCallback. Analytics tracking
 * runs only while GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

/**
 * 类名：UserEmail.java
 * 描述：修改电子邮箱
 */
public class UserEmail extends Activity {
    public static String extraKey = "UserEmail";
    /**
     * Passed to setResult by UserEmailClickListener when it returns the new address.
     */
    static int requestCode = 9;
    EditText ed;

    /** Sends the entered e-mail address to the server. */
    static void uploadEmail(UserEmail activity, String email) throws UnsupportedEncodingException {
        new UserInfoUploader().upload(activity, email, USERINFOFLAG.FLAG_EMAIL,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_tel);

        ((TextView) findViewById(R.id.tv_title)).setText("电子邮箱");
        ed = (EditText) findViewById(R.id.et_tel);
        String email = GlobalConfig.userProfile.getLiveAddress();
        ed.setHint("请输入电子邮箱");
        ed.setText(email);
        if (null != email) {
            // A null value skips setSelection, since setText(null) leaves the field empty.
            ed.setSelection(email.length());
        }
        // The e-mail variation only selects the keyboard layout; the format is checked neither
        // here nor in the listener.
        ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserTelCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new UserEmailClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserEmail");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserEmail");
            MobclickAgent.onResume(this);
        }
    }
}
