/*
 * Reports the outcome of a record update with a toast. On success, the record given at
 * construction, not the returned one, is shown again through showMeasureResult. On failure the
 * screen is left as it was.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.List;

final class BsUpdateCallback
  implements BsCallback
{
  final BsMain main;
  final BsData data;

  BsUpdateCallback(BsMain main, BsData data)
  {
    this.main = main;
    this.data = data;
  }

  @Override
  public final void onFailure(ConnectUtils.CONNECTSTATE state)
  {
    Toast.makeText(this.main, "修改失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(List list, BsData bsData)
  {
    Toast.makeText(this.main, "修改成功", Toast.LENGTH_SHORT).show();
    BsViewHelper.showMeasureResult(this.data, this.main.afterMealButton, this.main.beforeMealButton, this.main.nightButton, this.main.beforeDawnButton, this.main.resultText, this.main.unitText, this.main.equipmentButton, this.main.targetText, this.main.timeText);
  }
}
