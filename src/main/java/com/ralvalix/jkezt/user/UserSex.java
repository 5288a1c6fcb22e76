/*
 * Picker for the user's sex. It has no prefilled value and offers a male choice, a female choice
 * and a cancel choice. selectSex needs a network connection. It hands the value back to the caller
 * under extraKey, closes the screen and then uploads the value with FLAG_SEX. Analytics page
 * tracking runs only while GlobalConfig.autoUpload is set.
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

public class UserSex extends Activity {
    public static String extraKey = "UserSex";
    static int requestCode;


    public static void start(Context context, int requestCodeNew) {
        Intent intent = new Intent(context, UserSex.class);
        // 3 matches the case in Userinfo.onActivityResult that turns the returned int into the sex
        // label.
        requestCode = 3;
        ((Activity) context).startActivityForResult(intent, 3);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Returns the chosen sex to the caller and sends it to the server. */
    static void selectSex(UserSex activity, int sex) {
        // When offline it shows a toast and returns, so the screen stays open and no result is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(extraKey, sex);
        // The result code is requestCode (3), and the data is the launching Intent with the chosen
        // value added.
        activity.setResult(requestCode, activity.getIntent().putExtras(bundle));
        activity.finish();
        ActivityUtils.applyExitAnimation(activity);
        // The upload runs after finish(); finish() only schedules the close, so the activity is
        // still usable as a Context here.
        try {
            new UserInfoUploader().upload(activity, "" + sex, USERINFOFLAG.FLAG_SEX,
                    new UserInfoUpdateCallback(activity));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed, because the result has already been delivered
            // to the caller.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_sex);

        TextView tvMan = (TextView) findViewById(R.id.tv_man);
        tvMan.setOnClickListener(new UserSexMaleListener(this));
        TextView tvWoman = (TextView) findViewById(R.id.tv_woman);
        tvWoman.setOnClickListener(new UserSexFemaleListener(this));
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new UserSexCancelListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserSex");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserSex");
            MobclickAgent.onResume(this);
        }
    }
}
