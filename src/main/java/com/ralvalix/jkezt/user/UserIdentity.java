/*
 * Edit screen for an identity number. start() launches it for a result, and onCreate fills the
 * field from the string extra stored under extraKey, then wires the cancel and confirm listeners.
 * uploadIdentity sends a value through UserInfoUploader tagged FLAG_IDENTITY, with a callback
 * bound to this activity. It reuses the phone-number layout and replaces that layout's title and
 * hint. Analytics page tracking runs only while GlobalConfig.autoUpload is set.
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

public class UserIdentity extends Activity {
    /**
     * Bundle key for the starting value; start() writes it and onCreate reads it back with the
     * same key.
     */
    public static String extraKey = "UserIdentity";
    /**
     * Static, so it is shared by every instance and holds whatever start() last stored.
     */
    static int requestCode;
    EditText ed;
    private TextView titleTv;


    /**
     * context is cast to Activity to call startActivityForResult, so a non-Activity Context throws
     * ClassCastException.
     */
    public static void start(Context context, String param, int requestCodeNew) {
        Intent intent = new Intent(context, UserIdentity.class);

        Bundle bundle = new Bundle();
        bundle.putString(extraKey, param);
        // Stores 11, the same value passed to startActivityForResult below, so the caller's
        // onActivityResult receives request code 11.
        requestCode = 11;
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 11);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Sends the entered identity number to the server. */
    static void uploadIdentity(UserIdentity activity, String identity) throws UnsupportedEncodingException {
        new UserInfoUploader().upload(activity, identity, USERINFOFLAG.FLAG_IDENTITY,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_tel);

        titleTv = (TextView) findViewById(R.id.tv_title);
        ed = (EditText) findViewById(R.id.et_tel);
        Bundle extras = getIntent().getExtras();
        // The launch Intent must carry extras or this line throws; tel itself may be null, and
        // setText then shows an empty field.
        String tel = extras.getString(extraKey);
        titleTv.setText("身份证号码");
        ed.setHint("请输入身份证号码");
        ed.setText(tel);
        // Moves the cursor past the prefilled text; skipped when no value was passed.
        if (null != tel) {
            ed.setSelection(tel.length());
        }
        ed.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserIdentityCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new UserIdentityClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause pair with the start and resume in onResume, under the same flag.
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserIdentity");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserIdentity");
            MobclickAgent.onResume(this);
        }
    }
}
