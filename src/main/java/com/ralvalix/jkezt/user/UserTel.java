/*
 * Edit screen for the user's phone number, launched by start() for a result with request code 10.
 * onCreate prefills the field from the extra under extraKey and wires the cancel and confirm
 * listeners. uploadTel sends a value through UserInfoUploader tagged FLAG_TEL, with a callback
 * bound to this activity. Analytics page tracking runs only when GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class UserTel extends Activity {
    public static String extraKey = "UserTel";
    static int requestCode;
    EditText ed;


    /**
     * context is cast to Activity, so it must be one.
     */
    public static void start(Context context, String param, int requestCodeNew) {
        Intent intent = new Intent(context, UserTel.class);

        Bundle bundle = new Bundle();
        bundle.putString(extraKey, param);
        // 10 is handled in Userinfo.onActivityResult only by the null-data check; no row is
        // updated.
        requestCode = 10;
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 10);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Sends the entered phone number to the server. */
    static void uploadTel(UserTel activity, String tel) throws UnsupportedEncodingException {
        new UserInfoUploader().upload(activity, tel, USERINFOFLAG.FLAG_TEL,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_tel);

        ed = (EditText) findViewById(R.id.et_tel);
        Bundle extras = getIntent().getExtras();
        // Extras must be present; a null tel leaves the field empty and skips the cursor move
        // below.
        String tel = extras.getString(extraKey);
        ed.setText(tel);
        if (null != tel) {
            ed.setSelection(tel.length());
        }

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserTelCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new UserTelClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause pair with onResume under the same flag.
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserTel");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserTel");
            MobclickAgent.onResume(this);
        }
    }
}
