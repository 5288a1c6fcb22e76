/*
 * Adds the uploaded reading to main.records whether the upload succeeds or fails, then sorts the
 * list and resets the current data.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class BsUploadCallback
  implements BsCallback
{
  final BsMain main;
  final BsData data;

  BsUploadCallback(BsMain main, BsData data)
  {
    this.main = main;
    this.data = data;
  }

  @Override
  public final void onFailure(ConnectUtils.CONNECTSTATE state)
  {
    // Code 601 shows an extra toast before the general failure toast. On failure the local record
    // is added, so the reading still appears in the list.
    if (state == ConnectUtils.CONNECTSTATE.CONNECT_601)
      Toast.makeText(this.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
    Toast.makeText(this.main, "数据上传失败", Toast.LENGTH_SHORT).show();
    this.main.records.add(this.data);
    Collections.sort(this.main.records, this.main.recordComparator);
    BsMain.resetCurrentData(this.main, this.data);
  }

  @Override
  public final void onSuccess(List list, BsData bsData)
  {
    Toast.makeText(this.main, "数据上传成功", Toast.LENGTH_SHORT).show();
    // On success the bsData returned by the server goes into the list, but resetCurrentData still
    // receives the record given at construction.
    this.main.records.add(bsData);
    Collections.sort(this.main.records, this.main.recordComparator);
    BsMain.resetCurrentData(this.main, this.data);
  }
}
