/*
 * Click listener that closes the detail screen it was given.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
  private DetailedInfo info;

  FinishClickListener(DetailedInfo detailedInfo) {
    this.info = detailedInfo;
  }

  @Override
  public final void onClick(View v) {
    info.finish();
  }

}
