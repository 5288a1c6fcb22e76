/*
 * Moves the detail screen to the next earlier element of dataList, when one exists, and redraws
 * it.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
  private DetailedInfo info;

  NextClickListener(DetailedInfo detailedInfo) {
    this.info = detailedInfo;
  }

  @Override
  public final void onClick(View v) {
    // A position above 0 means an earlier element remains; size 3 and index 2 give 0, so nothing
    // happens.
    if ((info.dataList.size() - 1 - info.index) > 0) {
      DetailedInfo detailedInfo = info;
      detailedInfo.index++;
      info.showCurrentItem();
    }
  }

}
