/*
 * On click, captures the HaMain screen cropped to its root and fragment container heights, then
 * opens the share screen that matches the current title. Without mounted external storage it only
 * shows a toast.
 */
package com.ralvalix.healthassessment;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.share.ShareHelper;

final class ShareClickListener
  implements View.OnClickListener
{
  private HaMain activity = null;

  ShareClickListener(HaMain activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view) {
    int rootHeight = this.activity.rootLayout.getHeight();
    int containerHeight = this.activity.fragmentContainer.getHeight();

    // "mounted" is the value of Environment.MEDIA_MOUNTED.
    if (!Environment.getExternalStorageState().equals("mounted")) {
      Toast.makeText(this.activity, "SD卡无法使用，图片分享受限制!", Toast.LENGTH_SHORT).show();
    } else {
      ShareHelper.setCropArea(rootHeight, containerHeight);

      ShareHelper.captureScreen(HaMain.instance);

      // The title comes from TitleCheckedListener's string resources, so these literals must match
      // them. Any other title captures the screen but opens nothing.
      if (this.activity.titleView.getText().toString().equals("血压评估"))
      {
        Intent intent1 = new Intent(this.activity, Share_bpass.class);
        this.activity.startActivity(intent1);
      }
      else if (this.activity.titleView.getText().toString().equals("血糖评估"))
      {
        Intent intent2 = new Intent(this.activity, Share_bsass.class);
        this.activity.startActivity(intent2);
      }
      else if (this.activity.titleView.getText().toString().equals("体重评估"))
      {
        Intent intent3 = new Intent(this.activity, Share_scaleass.class);
        this.activity.startActivity(intent3);
      }
    }
  }
}
