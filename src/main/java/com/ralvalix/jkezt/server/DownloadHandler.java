/*
 * Runs on the looper given by UpdateService and turns DownloadTask's messages into UI work, using
 * the service's package-private fields directly. what 0 toasts msg.obj, and 3 redraws the
 * notification from service.progress. 2 opens the downloaded file through an ACTION_VIEW intent
 * with the APK MIME type, then stops the service. 4 cancels the notification, toasts an optional
 * message and stops the service.
 */
package com.ralvalix.jkezt.server;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.net.VersionManager;

import java.io.File;

final class DownloadHandler extends Handler
{
	/** Holder Field: the UpdateService **/
	private final UpdateService service;
	/** get the Context **/
	private Context context;

	/**
	 * Instantiates a new DownloadHandler.
	 * 
	 * @param service
	 *            the UpdateService
	 */
	public DownloadHandler(UpdateService service, Looper myLooper, Context context)
	{
		super(myLooper);
		this.service = service;
		this.context=context;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		if(msg==null)
			return;
		
		switch (msg.what)
		{
			case 0:
				// msg.obj must be non-null here, unlike case 4, which checks it.
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
			case 1:
				break;
			
			case 2:
				service.progress = 0;

				service.notificationManager.cancel(UpdateService.NOTIFICATION_ID);

				File f = (File)msg.obj;

				Intent intent = new Intent(Intent.ACTION_VIEW);

				// NEW_TASK is required because the context is a service, not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(f),"application/vnd.android.package-archive");
				this.context.startActivity(intent);

				new VersionManager().setUpdateFlag(service, false);

				service.stopSelf();
				break;
			case 3:
				// Ignores msg.obj and uses service.progress, which DownloadTask sets before
				// sending.
				service.remoteViews.setTextViewText(R.id.tvProcess, "已下载" + service.progress + "%");
				service.remoteViews.setProgressBar(R.id.pbDownload, 100,service.progress, false);

				service.notificationBuilder.setContent(service.remoteViews);
				Notification noti = service.notificationBuilder.build();
				service.notificationManager.notify(UpdateService.NOTIFICATION_ID, noti);
				break;
			case 4:
				service.notificationManager.cancel(UpdateService.NOTIFICATION_ID);
				if (msg.obj != null)
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				service.stopSelf();
				break;
		}
	}
}
