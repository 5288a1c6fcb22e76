/*
 * Upload callback for BsInput. Both outcomes first dismiss the progress dialog and show a short
 * toast. Only success sets a result and closes the screen. On failure the activity stays open and
 * no result is set.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

/**
 * 手动录入上传的结果；成功时把记录以 "HumanInput" 交回 BsMain
 */
final class BsInputUploadCallback implements BsCallback {
	final BsInput input;

	BsInputUploadCallback(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onFailure(CONNECTSTATE state) {
		input.loadingDialog.dismissProgress();
		Toast.makeText(input, "数据上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(List list, BsData bsData) {
		input.loadingDialog.dismissProgress();
		Toast.makeText(input, "数据上传成功", Toast.LENGTH_SHORT).show();
		Bundle bundle = new Bundle();
		bundle.putSerializable("HumanInput", bsData);
		// The result is set before finish, because a result set after finish does not reach the
		// activity that started this one.
		input.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
