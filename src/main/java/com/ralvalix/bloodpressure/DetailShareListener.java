/*
 * On a tap, captures the blood-pressure detail screen for sharing. It sets a crop area from the
 * header and footer heights, takes a screenshot of the activity and opens Share_BpDetail.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.share.ShareHelper;

final class DetailShareListener
  implements View.OnClickListener
{
  private BTBp_Detail detailActivity;
  
  DetailShareListener(BTBp_Detail detail)
  {
    this.detailActivity = detail;
  }
  
  public final void onClick(View view)
  {
    // Heights are read at click time, after layout, so they reflect the sizes actually drawn.
    int headerHeight = this.detailActivity.headerLayout.getHeight();
    int footerHeight = this.detailActivity.footerLayout.getHeight();
    // Without mounted external storage it shows a toast and returns before any crop or capture is
    // done.
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      Toast.makeText(this.detailActivity, "SD卡无法使用，图片分享受限\ufffd?", Toast.LENGTH_SHORT).show();
      return;
    }
    ShareHelper.setCropArea(headerHeight, footerHeight);
    ShareHelper.captureScreen(this.detailActivity.self);
    Intent intent = new Intent(this.detailActivity, Share_BpDetail.class);
    this.detailActivity.startActivity(intent);
  }
}
