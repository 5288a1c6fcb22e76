/*
 * Screen offering four blood type choices, A, B, AB and O, each wired to selectBlood through its
 * own listener. selectBlood needs a network connection. It hands the choice back to the caller as
 * a result extra, finishes the screen, and only then starts the upload with the blood flag. Cancel
 * is handled by UserSexCancelListener, and analytics tracking follows GlobalConfig.autoUpload.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

/**
 * 类名：UserBlood.java
 * 描述：选择血型
 */
public class UserBlood extends Activity {
    public static String extraKey = "UserBlood";
    /**
     * Static result code, set to 4 by start and passed to setResult in selectBlood.
     */
    static int requestCode;

    public static void start(Context context, int requestCodeNew) {
        Intent intent = new Intent(context, UserBlood.class);
        requestCode = 4;
        ((Activity) context).startActivityForResult(intent, 4);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Returns the chosen blood type to the caller and sends it to the server. */
    static void selectBlood(UserBlood activity, String blood) {
        // When offline, the screen stays open with a toast, and nothing is returned or uploaded.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(extraKey, blood);
        // The choice goes back on the launching intent under extraKey, with requestCode, 4, as the
        // result code.
        activity.setResult(requestCode, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
        // The upload starts after finish, using the finishing activity as context. An encoding
        // failure is only printed, and by then the caller has already received the value.
        try {
            new UserInfoUploader().upload(activity, blood, USERINFOFLAG.FLAG_BLOOD,
                    new UserInfoUpdateCallback(activity));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_blood);

        // Each listener carries its own label, so the strings A, B, AB and O are exactly what is
        // returned and uploaded.
        findViewById(R.id.tv_a).setOnClickListener(new UserBloodClickListener(this, "A"));
        findViewById(R.id.tv_b).setOnClickListener(new UserBloodClickListener(this, "B"));
        findViewById(R.id.tv_ab).setOnClickListener(new UserBloodClickListener(this, "AB"));
        findViewById(R.id.tv_o).setOnClickListener(new UserBloodClickListener(this, "O"));
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new UserSexCancelListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserBlood");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserBlood");
            MobclickAgent.onResume(this);
        }
    }
}
