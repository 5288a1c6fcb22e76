/*
 * Shares a snapshot of the detail screen. When external storage is mounted, it sets the crop area
 * from the root and detail layout heights, captures the screen from detailActivity, then opens
 * Share_ScaleDetail. Otherwise it only warns that the SD card cannot be used.
 */
package com.brivelio.scale;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.share.ShareHelper;

final class FatScaleDetailShareClickListener implements View.OnClickListener {
    private FatScaleDetail detail;

    FatScaleDetailShareClickListener(FatScaleDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // The heights are read at click time, so the crop follows the current layout.
        int rootHeight = this.detail.rootLayout.getHeight();
        int detailHeight = this.detail.detailLayout.getHeight();
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(this.detail, "SD卡无法使用，图片分享受限制!", Toast.LENGTH_SHORT).show();
        } else {
            ShareHelper.setCropArea(rootHeight, detailHeight);
            ShareHelper.captureScreen(this.detail.detailActivity);
            Intent intent = new Intent(this.detail, Share_ScaleDetail.class);
            this.detail.startActivity(intent);
        }
    }
}
