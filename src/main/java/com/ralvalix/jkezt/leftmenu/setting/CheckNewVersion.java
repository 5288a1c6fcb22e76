/*
 * Screen that checks whether a newer app version exists. onCreate shows a loading status. With
 * network available, it posts VersionCheckTask on a 2-second delay; requestLatestVersion then asks
 * VersionManager, whose answer goes to CheckVersionCallback, and that callback updates statusText
 * and networkFailed. Without network it shows a red prompt and requests nothing.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.net.VersionManager;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class CheckNewVersion extends Activity {
    /**
     * When true, the next touch finishes the activity; set here when there is no network and by
     * CheckVersionCallback once a result is shown.
     */
    boolean networkFailed = false;
    TextView statusText;
    VersionManager versionManager;

    // Requests the latest version info and reports it to CheckVersionCallback.
    static void requestLatestVersion(CheckNewVersion version) {
        version.versionManager.checkVersion(version, new CheckVersionCallback(version));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ls_jkez_check_new_version);
        statusText = (TextView) findViewById(R.id.tv_content);
        statusText.setText("正在获取最新版本信息");
        versionManager = new VersionManager();
        networkFailed = false;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            statusText.setText("请先检查网络");
            statusText.setTextColor(Color.rgb(255, 0, 0));
            networkFailed = true;
            return;
        } else {
            // The check starts 2000 ms after creation rather than immediately inside onCreate.
            new Handler().postDelayed(new VersionCheckTask(this), 2000L);
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // Until the flag is set, touches only reach the superclass and the screen stays open.
        if (networkFailed) {
            super.finish();
            ActivityUtils.applyExitAnimation(this);
        }
        return super.onTouchEvent(motionevent);
    }
}
