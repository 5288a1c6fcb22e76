/*
 * Handles the reply to a manual cholesterol upload. Both outcomes first close the progress dialog
 * and show a toast. On success, the single returned record goes back to the caller as RESULT_OK
 * under the key "CholInput", and the list argument is ignored.
 */
package com.ralvalix.jkezt.health.chol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 手动录入上传结果：成功后把新记录交给胆固醇主界面
 */
final class UploadResultCallback implements CholCallback {
	final CholInput input;

	UploadResultCallback(CholInput input) {
		this.input = input;
	}

	@Override
	public final void onLoadFailed(CONNECTSTATE state) {
		input.loadingDialog.dismissProgress();
		Toast.makeText(input, "数据上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoadSucceeded(List<CholData> list, CholData data) {
		input.loadingDialog.dismissProgress();
		Toast.makeText(input, "数据上传成功", Toast.LENGTH_SHORT).show();
		Bundle bundle = new Bundle();
		bundle.putSerializable("CholInput", data);
		// Set before finish so the result reaches the caller.
		input.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
