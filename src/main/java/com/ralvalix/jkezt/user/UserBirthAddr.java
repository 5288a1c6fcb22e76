/*
 * Screen that edits either the birth address or the home address, chosen by the USERINFOFLAG
 * passed to start. start packs the current address string and the flag into the intent and
 * launches the screen for a result. onCreate reads both back, sets the title from the flag, and
 * splits the address on # into nation, province, city and county fields. uploadAddress sends the
 * entered address with that same flag through UserInfoUploader, reporting to
 * UserInfoUpdateCallback.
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

/**
 * 类名：UserBirthAddr.java
 * 描述：修改出生地址 / 居住地址 (国家#省#市#区县)
 */
public class UserBirthAddr extends Activity {
    public static String KEY_ADDR = "UserBirthAddr";
    public static String extraKey = KEY_ADDR;
    public static int RESULT_ADDR = 8;
    /**
     * Package-private key for the flag extra; start and onCreate must use the same key.
     */
    static String flagKey = "UserBirthAddrFlag";
    USERINFOFLAG flag;
    EditText nationEdit;
    EditText provinceEdit;
    EditText cityEdit;
    EditText countyEdit;

    public static void start(Context context, String param, int requestCodeNew, USERINFOFLAG flag) {
        // context must be an Activity, because it is cast to one to start for a result.
        Intent intent = new Intent(context, UserBirthAddr.class);
        Bundle bundle = new Bundle();
        bundle.putString(extraKey, param);
        bundle.putSerializable(flagKey, flag);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCodeNew);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Sends the entered address to the server, as the field this screen was opened for. */
    static void uploadAddress(UserBirthAddr activity, String address) throws UnsupportedEncodingException {
        // The flag read in onCreate decides which address field the server updates.
        new UserInfoUploader().upload(activity, address, activity.flag,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_addr);

        Bundle extras = getIntent().getExtras();
        // Requires the intent extras that start supplies. Any flag other than FLAG_BIRTHADDR,
        // including null, gets the home address title.
        flag = (USERINFOFLAG) extras.getSerializable(flagKey);
        ((TextView) findViewById(R.id.tv_title)).setText(USERINFOFLAG.FLAG_BIRTHADDR == flag ? "出生地址" : "居住地址");
        nationEdit = (EditText) findViewById(R.id.et_nation);
        provinceEdit = (EditText) findViewById(R.id.et_province);
        cityEdit = (EditText) findViewById(R.id.et_city);
        countyEdit = (EditText) findViewById(R.id.et_county);
        String address = extras.getString(extraKey);
        if (null != address) {
            // A limit of -1 keeps trailing empty parts, so nation#prov## gives four parts with the
            // last two empty. Parts beyond four are ignored, and with fewer parts the later fields
            // stay blank.
            String[] parts = address.split("#", -1);
            EditText[] edits = {nationEdit, provinceEdit, cityEdit, countyEdit};
            for (int i = 0; i < parts.length && i < edits.length; i++) {
                edits[i].setText(parts[i]);
            }
        }

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserTelCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new AddressClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserBirthAddr");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserBirthAddr");
            MobclickAgent.onResume(this);
        }
    }
}
