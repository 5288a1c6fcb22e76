/*
 * Acts on the result of MainMenu's version check. Any latest flag other than "1" starts
 * CheckVersion, "1" clears the update flag, and connect state CONNECT_600 also clears it.
 */
package com.ralvalix.account;

import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.net.VersionCallback;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 检查版本
 * 
 */
final class VersionCheckCallback implements VersionCallback {
	final MainMenu menu;

	VersionCheckCallback(MainMenu target) {
		menu = target;
	}

	@Override
	public void onVersionResult(VersionData result) {
		// A null flag counts as "0", so a result without a flag still prompts the update.
		if (result.getLatestFlag() == null) {
			result.setLatestFlag("0");
		}
		if (!"1".equals(result.getLatestFlag())) {
			// 不是最新版本，提示更新
			CheckVersion.start(menu, result);
		} else {
			menu.updateChecker.setUpdateFlag(menu, false);
		}
	}

	@Override
	public void onConnectStateChanged(ConnectUtils.CONNECTSTATE state) {
		if (ConnectUtils.CONNECTSTATE.CONNECT_600 == state) {
			menu.updateChecker.setUpdateFlag(menu, false);
		}
	}

}
