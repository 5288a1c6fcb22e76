/*
 * On each message it calls ToastUtil.init, restores the service's account data, creates the
 * AlarmScheduler kept in AppState.doctorInfo if none exists yet, then schedules all of it again.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.userCenter.AlarmScheduler;

final class BackgroundServiceHandler extends Handler
{
  private Backgroundservice backgroundService;

  BackgroundServiceHandler(Backgroundservice backgroundService)
  {
    this.backgroundService = backgroundService;
  }

  public final void handleMessage(Message msg)
  {
    ToastUtil.init();
    this.backgroundService.restoreAccountData();
    if (AppState.doctorInfo == null)
      AppState.doctorInfo = new AlarmScheduler(this.backgroundService);
    AppState.doctorInfo.scheduleAll();
  }
}
