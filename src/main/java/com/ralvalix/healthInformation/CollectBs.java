/*
 * Collected-items tab for type 3. It pairs that type with AppState.exerciseList, and CollectMain
 * does all loading and display.
 */
package com.ralvalix.healthInformation;

import android.content.Context;

import com.ralvalix.app.AppState;

public class CollectBs extends CollectMain {
  public CollectBs() {
  }

  public CollectBs(Context context) {
    super(context);
  }

  /**
   * 设置收藏的类型
   */
  @Override
  public final void setCollectType() {
    super.type = 3;
  }

  /**
   * 加载数据源
   */
  @Override
  public final void loadDataSource() {
    super.dataList = AppState.exerciseList;
  }
}
