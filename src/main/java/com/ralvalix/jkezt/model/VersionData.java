/*
 * Version record whose name, download URL and description are fixed by the constructor while
 * latestFlag is set afterwards; being Serializable, it can ride in an Intent or Bundle extra.
 */
package com.ralvalix.jkezt.model;

import java.io.Serializable;

/**
 * 服务器上的版本信息：版本号、下载地址、更新说明（以#分行）
 */
public final class VersionData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String versionName;
	private String downloadUrl;
	private String description;
	// "1" 表示已是最新版本
	private String latestFlag;

	/**
	 * latestFlag is not a constructor argument, so it stays null until setLatestFlag.
	 */
	public VersionData(String versionName, String downloadUrl, String description) {
		this.versionName = versionName;
		this.downloadUrl = downloadUrl;
		this.description = description;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getDescription() {
		return description;
	}

	public final String getLatestFlag() {
		return latestFlag;
	}

	public final void setLatestFlag(String latestFlag) {
		this.latestFlag = latestFlag;
	}
}
