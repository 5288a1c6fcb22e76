/*
 * Detail screen for collected items. It reuses DetailedInfo's paging and page rendering, but reads
 * the four collected lists, which match CollectMain's types 1 to 4. It also sends collect flag 1
 * and turns the item action into a confirmed removal from the collection.
 */
package com.ralvalix.healthInformation;

import android.app.AlertDialog;
import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.db.HealthCollect;

public class CollectDetailedInfo extends DetailedInfo {

  /**
   * 取消收藏当前条目
   */
  void removeCurrentCollect() {
    // Same reversed lookup as the list: index 0 is the last element of dataList.
    HealthCollect item = (HealthCollect) dataList.get(dataList.size() - 1 - index);
    progressBar.setVisibility(View.VISIBLE);
    AppState.currentUser.removeCollect(type, item);
    AppState.currentUser.setPageCallback(new DeleteResultCallback(this));
  }

  /**
   * 确认取消收藏
   */
  @Override
  public final void loadItemContent() {
    // Overrides the base detail fetch with a confirmation dialog; nothing is removed here, only
    // the button listeners act afterwards.
    new AlertDialog.Builder(this).setTitle("提示")
        .setMessage("确认取消收藏?")
        .setPositiveButton("确定", new ConfirmDeleteListener(this))
        .setNegativeButton("取消", new CancelDeleteListener(this)).show();
  }

  /**
   * 选择数据
   */
  @Override
  public final void selectDataListA() {
    // Types 1 to 4 reach these four hooks from DetailedInfo.onCreate, so collected lists replace
    // the base lists.
    dataList = AppState.reminderList;
  }

  /**
   * 选择数据
   */
  @Override
  public final void selectDataListB() {
    dataList = AppState.dietList;
  }

  /**
   * 选择数据
   */
  @Override
  public final void selectDataListC() {
    dataList = AppState.exerciseList;

  }

  /**
   * 选择数据
   */
  @Override
  public final void selectDataListD() {
    dataList = AppState.medicationList;
  }

  /**
   * 初始化分享
   */
  @Override
  public final void initAdapter() {
    adapter = new SharePopup(0);
  }

  /**
   * 装载收藏标记
   */
  @Override
  public final void applyCollectFlag() {
    // Sent with the content and download requests; the base screen sends 0.
    collectFlag = 1;
  }

  /**
   * 移动到前一个条目
   */
  @Override
  public final void moveToPreviousItem() {
    super.moveToPreviousItem();
  }

}
