/*
 * Receives the outcome of a version check: details of a newer version, or a connection state such
 * as a server result code.
 */
package com.ralvalix.jkezt.net;

import com.ralvalix.jkezt.model.VersionData;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 版本检查的结果：有新版本时得到版本信息，否则得到结果码
 */
public interface VersionCallback {
	void onVersionResult(VersionData result);

	void onConnectStateChanged(ConnectUtils.CONNECTSTATE state);
}
