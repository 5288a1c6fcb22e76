/*
 * Upload callback for BpInput that always hides the progress indicator first, then either shows a
 * failure toast and leaves the screen open, or shows a success toast, returns the uploaded record
 * and closes the screen.
 */
package com.ralvalix.jkezt.health.bp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

// 手动录入-上传结果：成功后把新记录交给血压主界面
final class BpInputUploadCallback implements BpCallback {
	final BpInput bpInput;

	BpInputUploadCallback(BpInput input) {
		bpInput = input;
	}

	@Override
	public final void onFailure(CONNECTSTATE state) {
		// state is not inspected; every failure gets the same toast and the screen keeps its
		// entries.
		bpInput.progressHelper.dismissProgress();
		Toast.makeText(bpInput, "数据上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(List<BpData> data, BpData bpData) {
		bpInput.progressHelper.dismissProgress();
		Toast.makeText(bpInput, "数据上传成功", Toast.LENGTH_SHORT).show();
		Bundle bundle = new Bundle();
		// Only bpData is returned, under HumanInput; the list argument is ignored. A new Intent is
		// used, so no extras from the launching intent go back.
		bundle.putSerializable("HumanInput", bpData);
		bpInput.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		bpInput.finish();
		ActivityUtils.applyExitAnimation(bpInput);
	}
}
