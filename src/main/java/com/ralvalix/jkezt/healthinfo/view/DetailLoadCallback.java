/*
 * Shows the outcome of loading an article body on the detail screen. Both paths hide the loading
 * bar. On success the article goes to showDetail; on failure the refresh text is shown so the user
 * can retry.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.healthinfo.network.ContentCallback;

/**
 * 正文返回后显示；失败时显示点击重试
 */
final class DetailLoadCallback implements ContentCallback {
	final HealthDetailInfo activity;

	DetailLoadCallback(HealthDetailInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HealthInfoData data) {
		activity.loadingBar.setVisibility(View.GONE);
		HealthDetailInfo.showDetail(activity, data);
	}

	@Override
	public void onFailure() {
		activity.loadingBar.setVisibility(View.GONE);
		activity.refreshText.setVisibility(View.VISIBLE);
	}
}
