/*
 * Settings screen that builds a fixed list of SetData rows, shows them through SettingAdapter and
 * routes taps to SettingItemClickListener. The items list and the handler are package fields
 * shared with helpers. SettingAdapter and SettingItemClickListener read items by position, and
 * CacheClearCallback calls deleteRecursively and then sends message 1 to the handler. Page timing
 * is reported to MobclickAgent only while GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.net.VersionManager;
import com.ralvalix.jkezt.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Setting extends Activity {
    @SuppressLint("HandlerLeak")
    Handler handler;
    /**
     * Row order set in onCreate matters, because list positions index straight into this list for
     * both drawing and clicks.
     */
    List items;
    private SettingAdapter adapter;
    private ListView listView;

    public Setting() {
        // Created in the constructor, so the handler exists before onCreate and before any
        // cache-clear callback sends to it.
        handler = new SettingHandler(this);
    }

    /**
     * Deletes a file or a whole directory tree depth-first, so children go before their directory;
     * a missing path returns at once and delete results are ignored.
     */
    public final void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        } else {
            if (file.isDirectory()) {
                File afile[] = file.listFiles();
                // listFiles gives null when a directory can't be listed; in that case, as for an
                // empty directory, only the directory itself is deleted.
                if (afile == null || afile.length == 0) {
                    file.delete();
                    return;
                }
                int i = afile.length;
                for (int j = 0; j < i; j++) {
                    deleteRecursively(afile[j]);
                }

                file.delete();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ls_jkez_setting);
        listView = (ListView) findViewById(R.id.listview);
        items = new ArrayList();
        items.add(new SetData("修改密码", 0, 1, null, SetData.SETTYPE.CHANGE_PWD, 0));
        items.add(new SetData("清除缓存", 0, 1, null, SetData.SETTYPE.CACHES, 0));
        items.add(new SetData("意见反馈", 0, 1, null, SetData.SETTYPE.FEED_BACK, 1));

        // The two version rows differ only in the second constructor argument: 1 when
        // VersionManager reports a pending update, 0 otherwise.
        if (true == (new VersionManager()).getUpdateFlag(this)) {
            items.add(new SetData("版本更新", 1, 0, "当前版本:" + ScreenUtils.getVersionName(this), SetData.SETTYPE.VERSION_UPDATE, 0));
        } else {
            items.add(new SetData("版本更新", 0, 0, "当前版本:" + ScreenUtils.getVersionName(this), SetData.SETTYPE.VERSION_UPDATE, 0));
        }

        items.add(new SetData("关于", 0, 1, null, SetData.SETTYPE.ABOUT, 0));
        items.add(new SetData("功能介绍", 0, 1, null, SetData.SETTYPE.GUIDE_PAGE, 0));
        adapter = new SettingAdapter(this, this);
        listView.setAdapter(adapter);
        ((TextView) findViewById(R.id.tv_back)).setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new SettingItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("Setting");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageStart("Setting");
            MobclickAgent.onResume(this);
        }
    }
}
