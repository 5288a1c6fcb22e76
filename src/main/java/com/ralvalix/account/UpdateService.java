package com.ralvalix.account;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralvalix.app.AppState;

import java.io.File;

public class UpdateService extends Service
{
  int downloadedPercent = 0;
  int notificationId = 1234;
  NotificationManager notificationManager;
  Notification notification;
  RemoteViews remoteViews;
  private boolean updating = false;
  UpdateProgressHandler updateHandler;

  public IBinder onBind(Intent paramIntent)
  {
    return null;
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onStart(Intent paramIntent, int paramInt)
  {
    super.onStart(paramIntent, paramInt);
  }

  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    this.notificationManager = ((NotificationManager)getSystemService("notification"));
    this.notification = new Notification();
    this.notification.icon = 17301633;
    this.notification.tickerText = (getString(2131296256) + "更新");
    this.notification.when = System.currentTimeMillis();
    this.notification.defaults = 4;
    this.remoteViews = new RemoteViews(getPackageName(), 2130903092);
    this.notification.contentView = this.remoteViews;
    this.notification.setLatestEventInfo(this, "", "", PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), 0));
    this.notificationManager.notify(this.notificationId, this.notification);
    this.updateHandler = new UpdateProgressHandler(this, Looper.myLooper(), this);
    Message localMessage1 = this.updateHandler.obtainMessage(3, Integer.valueOf(0));
    this.updateHandler.sendMessage(localMessage1);
    String str1 = AppState.gatewayAddress;
    String str2 = "fmd" + AppState.firmwareVersion + ".apk";
    String str3 = Environment.getExternalStorageDirectory().getPath() + "/";
    File localFile1 = new File(str3 + "fmd");
    if (!localFile1.exists())
      localFile1.mkdir();
    File localFile2 = new File(str3 + "fmd/" + str2);
    if (!localFile2.exists())
    {
      try
      {
        localFile2.createNewFile();
      }
      catch (Exception localException)
      {
        Toast.makeText(getApplicationContext(), "文件创建失败！请检查SD卡", 0).show();
      }
    }
    new UpdateDownloadThread(this, str1, localFile2).start();
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }
}
