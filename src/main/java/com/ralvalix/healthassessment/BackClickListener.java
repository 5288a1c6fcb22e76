/*
 * Finishes the HaMain activity given at construction whenever the view it listens to is clicked.
 */
package com.ralvalix.healthassessment;

import android.view.View;

/**
 * 返回按钮监听
 * 
 */
final class BackClickListener implements View.OnClickListener {
	private HaMain activity = null;

	BackClickListener(HaMain activity) {
		this.activity = activity;
	}

	/**
	 * 返回按钮事件响应
	 */
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
