/*
 * Reports the result of uploading or loading weight records: a connection state on failure, or a
 * list and a record on success.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 体重记录的上传、加载结果
 */
public interface HumanCallback {
	void onFailure(CONNECTSTATE state);

	void onSuccess(List list, HumanData data);
}
