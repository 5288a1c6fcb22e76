/*
 * Started service that downloads an update and shows its progress in a custom notification.
 * onStartCommand builds the notification and a DownloadHandler on the calling thread's looper, and
 * posts a 0% progress message. It then prepares the target file in a clez folder on external
 * storage and runs DownloadTask on a new thread. DownloadTask and DownloadHandler read and write
 * the package-private progress, cancelled, handler and notification fields.
 */
package com.ralvalix.jkezt.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;

import java.io.File;

public class UpdateService extends Service {

	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	RemoteViews remoteViews;

	/**
	 * One id for posting, updating and cancelling the same notification from this service and
	 * DownloadHandler.
	 */
	static int NOTIFICATION_ID = 4;

	int progress = 0;

	boolean cancelled = false;

	DownloadHandler handler;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		notificationBuilder = new NotificationCompat.Builder(this);
		remoteViews = new RemoteViews(this.getPackageName(),
				R.layout.ls_jkez_download);

		notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(this.getString(R.string.app_name) + "更新").setContent(remoteViews)
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setWhen(System.currentTimeMillis());

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);

		notificationBuilder.setContentIntent(contentIntent);
		Notification notification = notificationBuilder.build();
		notificationManager.notify(NOTIFICATION_ID, notification);

		// myLooper is the looper of the thread calling onStartCommand, the main thread for a
		// started service, so handler work runs there.
		handler = new DownloadHandler(this, Looper.myLooper(), this);

		Message msg = handler.obtainMessage(3, 0);
		handler.sendMessage(msg);

		String url = GlobalConfig.token;
		// A userName of "ab" gives "clezab.apk".
		String fileName = "clez" + GlobalConfig.userName + ".apk";// 文件名称
		String path = Environment.getExternalStorageDirectory().getPath() + "/";// 文件保存路径
		File dir = new File(path + "clez");

		if (!dir.exists())
		{
			dir.mkdir();
		}

		File apkFile = new File(path+ "clez/" + fileName);

		if (!apkFile.exists())
		{
			try
			{
				apkFile.createNewFile();
			}
			catch (Exception ex)
			{
				// The download still starts after this; FileOutputStream in DownloadTask will try
				// to create the file itself.
				Toast.makeText(UpdateService.this.getApplicationContext(), "文件创建失败！请检查SD卡", Toast.LENGTH_SHORT).show();
			}
		}

		DownloadTask downloadTask = new DownloadTask(UpdateService.this, url,apkFile);
		new Thread(downloadTask).start();

		return super.onStartCommand(intent, flags, startId);
	}

}
