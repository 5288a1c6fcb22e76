/*
 * Screen that edits the birth date using the shared single-field layout. It prefills the field
 * from the global user profile, places the cursor at the end, and wires the cancel and confirm
 * listeners. uploadBirth sends the value through UserInfoUploader with the birth flag and reports
 * back through UserInfoUpdateCallback. Analytics page tracking runs in onResume and onPause only
 * while GlobalConfig.autoUpload is set.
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
 * 类名：UserBirth.java
 * 描述：修改出生日期 (yyyy-MM-dd)
 */
public class UserBirth extends Activity {
    /**
     * KEY_BIRTH and extraKey start as the same string; both are public and non-final, so
     * reassigning one does not change the other.
     */
    public static String KEY_BIRTH = "UserBirth";
    public static String extraKey = KEY_BIRTH;
    public static int RESULT_BIRTH = 6;
    EditText birthEdit;

    /** Sends the entered birthday to the server. */
    static void uploadBirth(UserBirth activity, String birth) throws UnsupportedEncodingException {
        new UserInfoUploader().upload(activity, birth, USERINFOFLAG.FLAG_BIRTH,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_tel);

        ((TextView) findViewById(R.id.tv_title)).setText("出生日期");
        birthEdit = (EditText) findViewById(R.id.et_tel);
        String birth = GlobalConfig.userProfile.getBloodType();
        birthEdit.setHint("例如 1994-01-01");
        birthEdit.setText(birth);
        if (null != birth) {
            // setSelection is skipped for null, because setText(null) leaves the field empty.
            birthEdit.setSelection(birth.length());
        }
        // The date input type only picks the keyboard; it does not enforce the yyyy-MM-dd form.
        birthEdit.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserTelCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new BirthClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            // onPageEnd comes before onPause here, mirroring onPageStart before onResume below.
            MobclickAgent.onPageEnd("UserBirth");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserBirth");
            MobclickAgent.onResume(this);
        }
    }
}
