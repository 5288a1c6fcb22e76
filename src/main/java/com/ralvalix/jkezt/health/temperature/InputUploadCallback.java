/*
 * Receives TptInput's upload outcome; both paths first hide the progress dialog, then show a
 * toast.
 */
package com.ralvalix.jkezt.health.temperature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 录入的体温上传后：成功时把记录交回 TptMain（键 "TptInput"）并关闭
 */
final class InputUploadCallback implements TptDataCallback {
	final TptInput input;

	InputUploadCallback(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onConnectFailed(CONNECTSTATE state) {
		// Failure keeps the entry screen open; only the dialog and a toast change.
		input.loadingHelper.dismissProgress();
		Toast.makeText(input, "数据上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onDataLoaded(List<TptData> data, TptData tptData) {
		input.loadingHelper.dismissProgress();
		Toast.makeText(input, "数据上传成功", Toast.LENGTH_SHORT).show();
		Bundle bundle = new Bundle();
		bundle.putSerializable("TptInput", tptData);
		// The result is set before finish so the calling screen receives RESULT_OK and the
		// uploaded record in onActivityResult.
		input.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
