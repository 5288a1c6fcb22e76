/*
 * On any message it passes AppState.refreshToken and the activity's preferences to a_2.a, and
 * skips the call while preferences is still null.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;
import android.support.v4.c.a_2;

import com.ralvalix.app.AppState;

final class MainActivityUpdateHandler extends Handler
{
  private MainActivity activity;

  MainActivityUpdateHandler(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (this.activity.preferences != null)
      a_2.a(AppState.refreshToken, this.activity.preferences);
  }
}
