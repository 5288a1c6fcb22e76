/*
 * Edit screen for the user's name, launched by start() for a result with request code 2. onCreate
 * prefills the field from the extra under extraKey, attaches a text watcher and wires the cancel
 * and confirm listeners. uploadName sends a value through UserInfoUploader tagged FLAG_NAME, with
 * a callback bound to this activity. Analytics page tracking runs only when
 * GlobalConfig.autoUpload is set.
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

public class UserName extends Activity {
    public static String extraKey = "UserName";
    static int requestCode;
    EditText ed;


    /**
     * context must be an Activity because it is cast for startActivityForResult.
     */
    public static void start(Context context, String param, int requestCodeNew) {
        Intent intent = new Intent(context, UserName.class);
        Bundle bundle = new Bundle();
        bundle.putString(extraKey, param);
        // 2 is the request code whose case in Userinfo.onActivityResult writes the returned name
        // back into its row.
        requestCode = 2;
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 2);

        ActivityUtils.applyEnterAnimation(context);
    }

    /** Sends the entered name to the server. */
    static void uploadName(UserName activity, String name) throws UnsupportedEncodingException {
        new UserInfoUploader().upload(activity, name, USERINFOFLAG.FLAG_NAME,
                new UserInfoUpdateCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_jkez_user_name);

        ed = (EditText) findViewById(R.id.et_name);
        Bundle extras = getIntent().getExtras();
        // Requires extras on the launch Intent; Name may be null, which leaves the field empty.
        String Name = extras.getString(extraKey);
        ed.setText(Name);

        // The watcher is added after setText, so filling in the initial value does not reach it.
        ed.addTextChangedListener(new UserNameTextWatcher(this));

        // Cursor goes to the end of the prefilled name; no selection is set when none was passed.
        if (null != Name) {
            ed.setSelection(Name.length());
        }

        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new UserNameCancelListener(this));
        TextView sure = (TextView) findViewById(R.id.tv_sure);
        sure.setOnClickListener(new UserNameClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("UserName"); // 统计页面
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("UserName");
            MobclickAgent.onResume(this);
        }
    }

}
