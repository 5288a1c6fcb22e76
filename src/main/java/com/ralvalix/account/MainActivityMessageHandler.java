package com.ralvalix.account;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class MainActivityMessageHandler extends Handler
{
  private MainActivity activity;

  MainActivityMessageHandler(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    try
    {
      if (paramMessage.arg1 == 0)
      {
        ToastUtil.init();
      }
      else if (MainActivity.clientRequest.getResultMessage().equals("200"))
      {
        ToastUtil.init();
        MainActivity.saveSetting(String.valueOf(AppState.errorCode) + "&1");
      }
      else if (MainActivity.clientRequest.getResultMessage().equals("600"))
      {
        ToastUtil.init();
      }
      String str2 = "appRegId " + AppState.weightText;
      ToastUtil.init();
    }
    catch (Exception localException)
    {
    }
    this.activity.startNextScreen();
  }
}
