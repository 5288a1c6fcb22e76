/*
 * Receives the result of loading one page of the news list: the items loaded for that page, or a
 * failure call.
 */
package com.ralvalix.jkezt.healthinfo.network;

import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;

import java.util.List;

/**
 * 资讯列表一页的结果：新增的资讯，或失败
 */
public interface ListCallback {
	void onSuccess(List<HealthInfoData> items);

	void onFailure();
}
