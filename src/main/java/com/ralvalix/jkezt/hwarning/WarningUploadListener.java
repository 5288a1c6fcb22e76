/*
 * Reports an upload outcome in one of two ways: onResult receives the connection state, and
 * onFailure carries no detail.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 预警设置上传结果
 */
public interface WarningUploadListener {
	public void onResult(ConnectUtils.CONNECTSTATE state);

	public void onFailure();
}
