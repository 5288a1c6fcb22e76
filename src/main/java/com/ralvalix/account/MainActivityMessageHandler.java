/*
 * Reacts to a request result on the main activity. On code "200" it saves AppState.errorCode plus
 * "&1" as a setting, and in every case it moves on to the next screen.
 */
package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class MainActivityMessageHandler extends Handler
{
  private MainActivity activity;

  MainActivityMessageHandler(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    try
    {
      if (msg.arg1 == 0)
      {
        ToastUtil.init();
      }
      else if (MainActivity.clientRequest.getResultMessage().equals("200"))
      {
        ToastUtil.init();
        // For example, an errorCode of 3 is saved as "3&1".
        MainActivity.saveSetting(String.valueOf(AppState.errorCode) + "&1");
      }
      else if (MainActivity.clientRequest.getResultMessage().equals("600"))
      {
        ToastUtil.init();
      }
      ToastUtil.init();
    }
    catch (Exception e)
    {
    }
    // Any exception above is swallowed, so startNextScreen still runs.
    this.activity.startNextScreen();
  }
}
