/*
 * Receives the result of uploading a manually entered weight record, and closes the progress
 * dialog first in both cases. On failure it shows a toast and keeps the page open; on success it
 * returns the record and closes the page.
 */
package com.ralvalix.jkezt.health.human;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.List;

// 手动录入-上传结果：成功后把新记录交给体重页面
final class HumanInputUploadCallback implements HumanCallback {
    final HumanInput humaninput;

    HumanInputUploadCallback(HumanInput humaninput) {
        this.humaninput = humaninput;
    }

    @Override
    public void onFailure(CONNECTSTATE state) {
        humaninput.progressDialog.dismissProgress();
        Toast.makeText(humaninput, "数据上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(List list, HumanData data) {
        humaninput.progressDialog.dismissProgress();
        Toast.makeText(humaninput, "数据上传成功", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        // The record goes back under the key "HumanInput" in a fresh intent with RESULT_OK, so the
        // caller must read that key.
        bundle.putSerializable("HumanInput", data);
        humaninput.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        humaninput.finish();
        ActivityUtils.applyExitAnimation(humaninput);
    }
}
