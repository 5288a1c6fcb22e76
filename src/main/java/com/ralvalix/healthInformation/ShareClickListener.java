/*
 * Opens the detail screen's share popup at the tapped view and gives it a PopupActionCallback
 * built on this listener.
 */
package com.ralvalix.healthInformation;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
  DetailedInfo info;

  ShareClickListener(DetailedInfo detailedInfo) {
    info = detailedInfo;
  }

  @Override
  public final void onClick(View v) {
    info.adapter.show(info, v);
    info.adapter.setListener(new PopupActionCallback(this));
  }
}
