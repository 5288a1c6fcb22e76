/*
 * Handles the result of a paged record load for BsMain. It reaches the screen and page number
 * through a BsTaskHolder. On failure it shows a toast chosen by the connection state. On success
 * it merges the new records into main.records, sorts them, and moves the view pager according to
 * scrollDirection. Both paths end by re-enabling pager scrolling and dismissing the progress
 * indicator, so neither path may return early.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class BsLoadCallback
  implements BsCallback
{
  final BsTaskHolder taskHolder;

  BsLoadCallback(BsTaskHolder taskHolder)
  {
    this.taskHolder = taskHolder;
  }

  @Override
  public final void onFailure(ConnectUtils.CONNECTSTATE state)
  {
    // CONNECT_600 and CONNECT_601 each get their own message; every other state falls back to the
    // network check message.
    if (state == ConnectUtils.CONNECTSTATE.CONNECT_600)
      Toast.makeText(this.taskHolder.main, "没有数据啦", Toast.LENGTH_SHORT).show();
    else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601)
      Toast.makeText(this.taskHolder.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.taskHolder.main, "请先检查网络", Toast.LENGTH_SHORT).show();
    this.taskHolder.main.viewPager.setScanScroll(true);
    this.taskHolder.main.loadingHelper.dismissProgress();
  }

  @Override
  public final void onSuccess(List list, BsData bsData)
  {
    int currentItem;
    // Page 0 is a full reload. removeAll with the list itself empties it before the new records
    // are added.
    if (this.taskHolder.page == 0)
    {
      this.taskHolder.main.records.removeAll(this.taskHolder.main.records);
      BsMain.resetCurrentIndex(this.taskHolder.main, 0);
    }
    // New records are appended and then sorted with recordComparator, so the order after a load
    // comes from that comparator.
    this.taskHolder.main.records.addAll(list);
    Collections.sort(this.taskHolder.main.records, this.taskHolder.main.recordComparator);
    BsAdapter.saveTimeChoiceFlag(this.taskHolder.main, false);
    // Read before posting, so the handler message moves relative to the page shown now.
    currentItem = this.taskHolder.main.viewPager.getCurrentItem();
    // Direction 0 sets fallbackState to 1 and moves back one page; direction 1 sets fallbackCount
    // to 1 and moves forward one page. Example: with current item 5, direction 0 posts 4 and
    // direction 1 posts 6. Any other direction shows the first record without moving the pager.
    if (this.taskHolder.main.scrollDirection == 0)
    {
      BsMain.resetCurrentIndex(this.taskHolder.main, 0);
      this.taskHolder.main.fallbackState = 1;
      this.taskHolder.main.fallbackCount = this.taskHolder.main.pagerAdapter.getAddFlag();
      this.taskHolder.main.pagerAdapter.setFlags(this.taskHolder.main.fallbackState, this.taskHolder.main.fallbackCount);
      this.taskHolder.main.pageHandler.sendEmptyMessage(currentItem - 1);
    }
    else if (1 != this.taskHolder.main.scrollDirection)
    {
      // An empty list leaves currentData unchanged, which avoids calling get(0) on an empty list.
      if (this.taskHolder.main.records.size() != 0)
      {
        this.taskHolder.main.currentData = ((BsData)this.taskHolder.main.records.get(0));
        this.taskHolder.main.mealType = this.taskHolder.main.currentData.getTimeType();
        BsViewHelper.showMeasureResult(this.taskHolder.main.currentData, this.taskHolder.main.afterMealButton, this.taskHolder.main.beforeMealButton, this.taskHolder.main.nightButton, this.taskHolder.main.beforeDawnButton, this.taskHolder.main.resultText, this.taskHolder.main.unitText, this.taskHolder.main.equipmentButton, this.taskHolder.main.targetText, this.taskHolder.main.timeText);
      }
    }
    else
    {
      this.taskHolder.main.fallbackState = this.taskHolder.main.pagerAdapter.getRemoveFlag();
      this.taskHolder.main.fallbackCount = 1;
      this.taskHolder.main.pagerAdapter.setFlags(this.taskHolder.main.fallbackState, this.taskHolder.main.fallbackCount);
      this.taskHolder.main.pageHandler.sendEmptyMessage(currentItem + 1);
    }
    this.taskHolder.main.viewPager.setScanScroll(true);
    this.taskHolder.main.loadingHelper.dismissProgress();
  }
}
