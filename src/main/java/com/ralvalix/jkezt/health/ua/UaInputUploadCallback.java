/*
 * Handles UaInput's upload outcome: both paths hide the progress dialog and show a toast, and only
 * success closes the screen.
 */
package com.ralvalix.jkezt.health.ua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

// 手动录入-上传结果：成功后把新记录交给尿酸主界面
final class UaInputUploadCallback implements UaResultCallback {
	final UaInput input;

	UaInputUploadCallback(UaInput input) {
		this.input = input;
	}

	@Override
	public final void onError(CONNECTSTATE state) {
		input.loadingHelper.dismissProgress();
		Toast.makeText(input, "数据上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResult(List list, UaData data) {
		input.loadingHelper.dismissProgress();
		Toast.makeText(input, "数据上传成功", Toast.LENGTH_SHORT).show();
		Bundle bundle = new Bundle();
		// Only data goes back, under the key UaInput; the list argument is not returned.
		bundle.putSerializable("UaInput", data);
		// The result is set before finish so the caller's onActivityResult receives it.
		input.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
