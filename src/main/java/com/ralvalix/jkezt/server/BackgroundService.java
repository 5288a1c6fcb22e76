/*
 * An unbound service that checks in with the server while the user is registered. checkOnline
 * posts a request through ConnectUtils, and ConnectCallback calls scheduleCheck after both success
 * and error. Each check therefore arms the next one 30 seconds later through a broadcast to
 * BackgroundReceiver. onStartCommand only starts a thread running login with this service.
 */
package com.ralvalix.jkezt.server;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.ralvalix.jkezt.broadcast.BackgroundReceiver;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;

public class BackgroundService extends Service {

	private static String TAG="BackgroundService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	

	/**
	 * A one-shot ELAPSED_REALTIME_WAKEUP alarm, so wall-clock changes do not shift it; the same
	 * request code and intent reuse one PendingIntent.
	 */
	final void scheduleCheck() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent i = new Intent(this, BackgroundReceiver.class);

		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_IMMUTABLE);

		long next = SystemClock.elapsedRealtime() + 30000;

		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, next, pi);
	}
	
	public final void checkOnline()
	{
		// Returns without rescheduling, so this path ends the alarm chain.
		if (!GlobalConfig.isRegistered)
			return;

		if (!NetworkUtils.isNetworkAvailable(this)) {
			scheduleCheck();
			return;
		} else if (GlobalConfig.userProfile == null || GlobalConfig.userProfile.getPassword() == null) {
			scheduleCheck();

			return;
		}

		String api = "appOnLine";

		String sUrl = "http://" + GlobalConfig.sessionKey + ":80/jkezapp/" + api;

		StringBuilder sBody = new StringBuilder();
		RequestParams headerParams = new RequestParams();
		headerParams.setSuccessKey("success");

		
		sBody.append("userid");
		sBody.append("=");
		sBody.append(GlobalConfig.userProfile.getPassword());

		try {

			ConnectUtils.postAsyncWithParams(sUrl, sBody.toString(),
					headerParams, new ConnectCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{	
		Thread temp = new Thread(new login(this));
		temp.start();
		return super.onStartCommand(intent, flags, startId);
	}


}
