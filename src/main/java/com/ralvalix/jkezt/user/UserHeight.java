/*
 * Screen that edits height in centimetres, launched by start with the current value as an extra
 * and a fixed request code of 5. onCreate prefills the number-only field from that extra and wires
 * the cancel and confirm listeners. UserHeightClickListener checks the value and then calls
 * uploadHeight, which sends it with the height flag through UserInfoUploader and
 * UserInfoUpdateCallback. Analytics tracking follows GlobalConfig.autoUpload.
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
 * 类名：UserHeight.java
 * 描述：修改身高
 */
public class UserHeight extends Activity {
    public static String extraKey = "UserHeight";
    /**
     * Static, so every instance shares it, and it holds 5 once start has run; the confirm listener
     * passes it to setResult.
     */
    static int requestCode;
    EditText ed;

    public static void start(Context context, String param, int requestCodeNew) {
        Intent intent = new Intent(context, UserHeight.class);
        Bundle bundle = new Bundle();
        bundle.putString(extraKey, param);
        requestCode = 5;
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 5);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Sends the entered height to the server. */
    static void uploadHeight(UserHeight activity, String height) throws UnsupportedEncodingException {
        new UserInfoUploader().upload(activity, height, USERINFOFLAG.FLAG_HEIGHT,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_tel);

        ((TextView) findViewById(R.id.tv_title)).setText("身高(cm)");
        ed = (EditText) findViewById(R.id.et_tel);
        // Needs the extras bundle that start adds; a null height leaves the field empty and skips
        // setSelection.
        String height = getIntent().getExtras().getString(extraKey);
        ed.setHint("请输入身高");
        ed.setText(height);
        if (null != height) {
            ed.setSelection(height.length());
        }
        // Digits only, so no sign or decimal point can be typed; the listener still checks the
        // range.
        ed.setInputType(InputType.TYPE_CLASS_NUMBER);

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserTelCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new UserHeightClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserHeight");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserHeight");
            MobclickAgent.onResume(this);
        }
    }
}
