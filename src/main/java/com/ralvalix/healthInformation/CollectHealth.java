/*
 * Collected-items tab for type 4. It pairs that type with AppState.medicationList, and CollectMain
 * does all loading and display.
 */
package com.ralvalix.healthInformation;

import android.content.Context;

import com.ralvalix.app.AppState;

public class CollectHealth extends CollectMain {
  public CollectHealth() {
  }

  public CollectHealth(Context context) {
    super(context);
  }

  /**
   * 设置收藏类别
   */
  @Override
  public final void setCollectType() {
    super.type = 4;
  }

  /**
   * 加载数据源
   */
  @Override
  public final void loadDataSource() {
    super.dataList = AppState.medicationList;
  }
}
