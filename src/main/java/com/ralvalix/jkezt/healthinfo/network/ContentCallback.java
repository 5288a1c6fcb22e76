/*
 * Receives the result of loading one article body: the article on success, or a failure call.
 */
package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;

/**
 * 资讯正文的结果
 */
public interface ContentCallback {
	void onSuccess(HealthInfoData data);

	void onFailure();
}
