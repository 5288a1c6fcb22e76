/*
 * Receives the version-check result for CheckNewVersion. A latest flag other than "1" (a missing
 * flag is stored as "0") closes the screen and hands the data to CheckVersion. A flag of "1", or
 * connection state CONNECT_600, shows the up-to-date text and clears the stored update flag, and
 * any other state shows a failure text. Each outcome except the hand-off sets networkFailed, so
 * the next touch closes the screen.
 */
package com.ralvalix.jkezt.leftmenu.setting;

import android.graphics.Color;

import com.ralvalix.account.CheckVersion;
import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.net.VersionCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class CheckVersionCallback implements VersionCallback {
    final CheckNewVersion checkNewVersion;

    CheckVersionCallback(CheckNewVersion checknewversion) {
        checkNewVersion = checknewversion;
    }

    @Override
    public final void onVersionResult(VersionData versiondata) {
        if (versiondata.getLatestFlag() == null) {
            versiondata.setLatestFlag("0");
        }
        if (!"1".equals(versiondata.getLatestFlag())) {
            checkNewVersion.finish();
            CheckVersion.start(checkNewVersion, versiondata);
            return;
        }
        checkNewVersion.statusText.setText("当前已是最新版本");
        checkNewVersion.statusText.setTextColor(Color.rgb(255, 0, 0));
        checkNewVersion.networkFailed = true;
        // Setting reads this flag through getUpdateFlag to choose between its two version-row
        // variants.
        checkNewVersion.versionManager.setUpdateFlag(checkNewVersion, false);
    }

    @Override
    public final void onConnectStateChanged(ConnectUtils.CONNECTSTATE connectstate) {
        checkNewVersion.networkFailed = true;
        if (ConnectUtils.CONNECTSTATE.CONNECT_600 == connectstate) {
            checkNewVersion.statusText.setText("当前已是最新版本");
            checkNewVersion.versionManager.setUpdateFlag(checkNewVersion, false);
        } else {
            checkNewVersion.statusText.setText("获取失败");
        }
        checkNewVersion.statusText.setTextColor(Color.rgb(255, 0, 0));
    }
}
