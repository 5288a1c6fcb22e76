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

  public UpdateProgressHandler(UpdateService paramUpdateService, Looper paramLooper, Context paramContext)
  {
    super(paramLooper);
    this.service = paramUpdateService;
    this.context = paramContext;
  }

  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if (paramMessage != null)
    {
      switch (paramMessage.what)
      {
      case 0:
        Toast.makeText(this.context, paramMessage.obj.toString(), 0).show();
        break;
      case 2:
        this.service.downloadedPercent = 0;
        this.service.notificationManager.cancel(this.service.notificationId);
        // Hand the downloaded APK to the system installer
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setFlags(268435456);
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setDataAndType(Uri.fromFile((File)paramMessage.obj), "application/vnd.android.package-archive");
        this.context.startActivity(localIntent);
        this.service.stopSelf();
        break;
      case 3:
        this.service.remoteViews.setTextViewText(2131099985, "已下载" + this.service.downloadedPercent + "%");
        this.service.remoteViews.setProgressBar(2131099984, 100, this.service.downloadedPercent, false);
        this.service.notification.contentView = this.service.remoteViews;
        this.service.notificationManager.notify(this.service.notificationId, this.service.notification);
        break;
      case 4:
        this.service.notificationManager.cancel(this.service.notificationId);
        if (paramMessage.obj != null)
          Toast.makeText(this.context, paramMessage.obj.toString(), 0).show();
        this.service.stopSelf();
        break;
      default:
        break;
      }
    }
  }
}
