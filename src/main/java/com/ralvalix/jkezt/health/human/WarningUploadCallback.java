/*
 * Reports the result of uploading a warning range. CONNECT_200 shows a success toast and writes
 * the range into contentView. CONNECT_600 or onFailure shows a failure toast. Any other state
 * gives no feedback.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class WarningUploadCallback implements WarningUploadListener {
    final HumanWarningSetView humanwarningsetview;
    final int lbound;
    final int ubound;

    WarningUploadCallback(HumanWarningSetView humanwarningsetview, int lbound,
            int ubound) {
        this.humanwarningsetview = humanwarningsetview;
        this.lbound = lbound;
        this.ubound = ubound;
    }

    @Override
    public void onResult(CONNECTSTATE state) {
        if (state == CONNECTSTATE.CONNECT_200) {
            Toast.makeText(humanwarningsetview, "上传成功", Toast.LENGTH_SHORT)
                    .show();
            // The bounds are shown as "lower~upper", for example "50~80", and only after the
            // server accepts them.
            humanwarningsetview.contentView.setText(lbound
                    + "~" + ubound);
        } else if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(humanwarningsetview, "上传失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(humanwarningsetview, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
