/*
 * A started service that downloads and launches an app update. onStartCommand builds a custom
 * progress notification, creates the handler on the calling thread's looper, prepares the target
 * file and starts the download thread. The thread and handler share its package-private fields,
 * and the handler stops the service when the download ends or fails.
 */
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
  /**
   * The same id is used for every notify and cancel call, so each update replaces one
   * notification.
   */
  int notificationId = 1234;
  NotificationManager notificationManager;
  Notification notification;
  RemoteViews remoteViews;
  private boolean updating = false;
  UpdateProgressHandler updateHandler;

  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onStart(Intent intent, int startId)
  {
    super.onStart(intent, startId);
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    this.notificationManager = ((NotificationManager)getSystemService("notification"));
    this.notification = new Notification();
    this.notification.icon = 17301633;
    this.notification.tickerText = (getString(R.string.app_name) + "更新");
    this.notification.when = System.currentTimeMillis();
    this.notification.defaults = 4;
    this.remoteViews = new RemoteViews(getPackageName(), R.layout.old_update_notification);
    this.notification.contentView = this.remoteViews;
    this.notification.setLatestEventInfo(this, "", "", PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), 0));
    this.notificationManager.notify(this.notificationId, this.notification);
    this.updateHandler = new UpdateProgressHandler(this, Looper.myLooper(), this);
    // A first progress message of 0 shows the notification at 0% before the download begins.
    Message msg = this.updateHandler.obtainMessage(3, Integer.valueOf(0));
    this.updateHandler.sendMessage(msg);
    String downloadUrl = AppState.gatewayAddress;
    // For example, a firmwareVersion of 21 names the file fmd21.apk inside the fmd folder on
    // external storage.
    String apkName = "fmd" + AppState.firmwareVersion + ".apk";
    String storagePath = Environment.getExternalStorageDirectory().getPath() + "/";
    File apkDir = new File(storagePath + "fmd");
    if (!apkDir.exists())
      apkDir.mkdir();
    File apkFile = new File(storagePath + "fmd/" + apkName);
    if (!apkFile.exists())
    {
      try
      {
        apkFile.createNewFile();
      }
      catch (Exception e)
      {
        // A creation failure only shows a toast; the download thread still starts with that file.
        Toast.makeText(getApplicationContext(), "文件创建失败！请检查SD卡", Toast.LENGTH_SHORT).show();
      }
    }
    new UpdateDownloadThread(this, downloadUrl, apkFile).start();
    return super.onStartCommand(intent, flags, startId);
  }
}
