/*
 * Turns an upload result into user feedback. Every state except CONNECT_200 goes through
 * onFailure, and success shows nothing at all.
 */
package com.ralvalix.jkezt.hwarning;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * 预警范围提交的结果，失败时提示
 */
final class RangeSubmitCallback implements WarningUploadListener {
	final SgFragment fragment;

	RangeSubmitCallback(SgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ConnectUtils.CONNECTSTATE state) {
		if (state != ConnectUtils.CONNECTSTATE.CONNECT_200) {
			onFailure();
		}
	}

	@Override
	public void onFailure() {
		// getActivity() returns null once the fragment is detached, and the toast is skipped in
		// that case because it has no context to use.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "设置失败，请重新操作", Toast.LENGTH_SHORT).show();
		}
	}
}
