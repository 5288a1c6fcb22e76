/*
 * Moves the detail screen back toward the end of dataList, when a later element exists, and
 * redraws it.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {
  private DetailedInfo info;

  PreviousClickListener(DetailedInfo detailedInfo) {
    this.info = detailedInfo;
  }

  @Override
  public final void onClick(View v) {
    // False at index 0, where the position equals size - 1.
    if (((info.dataList.size() - 1 - info.index) < (info.dataList.size() - 1))) {
      DetailedInfo detailedInfo = info;
      detailedInfo.index--;
      info.showCurrentItem();
    }
  }

}
