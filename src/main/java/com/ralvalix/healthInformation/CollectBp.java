/*
 * Collected-items tab for type 2. It pairs that type with AppState.dietList, and CollectMain does
 * all loading and display.
 */
package com.ralvalix.healthInformation;

import android.content.Context;

import com.ralvalix.app.AppState;

public class CollectBp extends CollectMain {
  public CollectBp() {
  }

  public CollectBp(Context context) {
    super(context);
  }

  /**
   * 设置收藏的类型
   */
  @Override
  public final void setCollectType() {
    super.type = 2;
  }

  /**
   * 加载数据源
   */
  @Override
  public final void loadDataSource() {
    super.dataList = AppState.dietList;
  }
}
