/*
 * Runs on the service's looper and turns download messages into UI. Code 0 shows a toast and 3
 * redraws the notification progress. Code 2 launches the installer for the finished file and stops
 * the service, and 4 cancels the notification, shows the error and stops the service. Other codes
 * are ignored.
 */
package com.ralvalix.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class UpdateProgressHandler extends Handler
{
  private Context context;
  private UpdateService service;

  public UpdateProgressHandler(UpdateService service, Looper looper, Context context)
  {
    super(looper);
    this.service = service;
    this.context = context;
  }

  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg != null)
    {
      switch (msg.what)
      {
      case 0:
        Toast.makeText(this.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        break;
      case 2:
        // Resetting the shared percent lets a later download report from 0 again.
        this.service.downloadedPercent = 0;
        this.service.notificationManager.cancel(this.service.notificationId);
        // Hand the downloaded APK to the system installer
        Intent intent = new Intent("android.intent.action.VIEW");
        // The context is the service, not an activity, so starting an activity from it needs a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile((File)msg.obj), "application/vnd.android.package-archive");
        this.context.startActivity(intent);
        this.service.stopSelf();
        break;
      case 3:
        // Reads the shared downloadedPercent rather than msg.obj; the download thread stores that
        // value before sending.
        this.service.remoteViews.setTextViewText(R.id.update_text, "已下载" + this.service.downloadedPercent + "%");
        this.service.remoteViews.setProgressBar(R.id.update_progress, 100, this.service.downloadedPercent, false);
        this.service.notification.contentView = this.service.remoteViews;
        this.service.notificationManager.notify(this.service.notificationId, this.service.notification);
        break;
      case 4:
        this.service.notificationManager.cancel(this.service.notificationId);
        if (msg.obj != null)
          Toast.makeText(this.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        this.service.stopSelf();
        break;
      default:
        break;
      }
    }
  }
}
