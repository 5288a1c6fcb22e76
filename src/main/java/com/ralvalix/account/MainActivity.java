/*
 * Launch screen: onCreate shows the welcome background, optionally sets up analytics and creates
 * the local tables. On API 23+ it then asks for phone-state permission, and proceedToNextScreen
 * runs either at once or from onRequestPermissionsResult. proceedToNextScreen installs new shared
 * GlobalConfig profile and session objects, restores and refreshes them through LoginInfoAdapter,
 * and posts startup runnables on a main-thread Handler. It then branches on the profile's version:
 * 0 opens Viewpager and finishes, while any other value posts the task that opens the menu after
 * 500 ms. GlobalConfig.autoUpload gates every analytics call in the lifecycle methods.
 */
package com.ralvalix.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.ralvalix.app2.AppContext;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.DatabaseManager;
import com.ralvalix.jkezt.dao.TableSchema;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.net.LoginInfoAdapter;
import com.ralvalix.jkezt.net.SessionManager;
import com.ralvalix.jkezt.net.StringListener;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity
{
	private WeakReference welcomeRef;

	private void proceedToNextScreen()
	{
		// MainUpdateTask is posted only when a network is available; the rest of this method runs
		// either way.
		if (NetworkUtils.isNetworkAvailable(this))
		{
			Handler handler = new Handler();
			MainUpdateTask startupTask = new MainUpdateTask(this);
			handler.postDelayed(startupTask, 1000);
		}
		// New profile and session objects go in before restoreSession, so the version check below
		// reads only what the calls in between set on the new profile.
		GlobalConfig.userProfile = new UserInfo2();
		GlobalConfig.userSession = new BsModel();
		new SessionManager().init(MainActivity.this);
		LoginInfoAdapter loginInfoAdapter = new LoginInfoAdapter(MainActivity.this);
		loginInfoAdapter.restoreSession();
		loginInfoAdapter.refreshInfo((StringListener) null);
		Handler handler = new Handler();
		MainInitTask startupInitTask = new MainInitTask(MainActivity.this);
		// Even a 20 ms post runs only after this method and onCreate have returned, because both
		// run on the same main thread.
		handler.postDelayed(startupInitTask, 20);
		if (GlobalConfig.userProfile.getVersion() == 0)
		{
			// 首次使用进入引导页
			ActivityNavigator.startActivity(this, Viewpager.class);
			// Finishing removes the splash from the back stack, so pressing back on the guide
			// screen does not return here.
			finish();
			ActivityUtils.applyEnterAnimation(this);
		}
		else
		{
			Handler homeHandler = new Handler();
			MainActivityStartMenuRunnable homeNavigator = new MainActivityStartMenuRunnable(this);
			homeHandler.postDelayed(homeNavigator, 500);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_main);
		AppContext.getInstance();
		AppContext.reset();
		// The weak reference avoids a strong hold on the layout, and onDestroy clears its
		// background so the welcome drawable can be released.
		welcomeRef = new WeakReference<RelativeLayout>((RelativeLayout) findViewById(R.id.rl_welcome));
		if ((welcomeRef != null) && (welcomeRef.get() != null))
		{
			((RelativeLayout) welcomeRef.get()).setBackgroundResource(R.drawable.ls_jkez_welcome);
		}
		if (GlobalConfig.autoUpload)
		{
			MobclickAgent.setDebugMode(false);
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		}
		try
		{
			SQLiteDatabase db = DatabaseManager.getDatabase(this);
			// An exception from any statement skips all the statements after it and is swallowed,
			// so startup continues with whichever tables were reached.
			db.execSQL(TableSchema.BP_CREATE_SQL);
			db.execSQL(TableSchema.BS_CREATE_SQL);
			db.execSQL(TableSchema.HUMANSCALE_CREATE_SQL);
			db.execSQL(TableSchema.FATSCALE_CREATE_SQL);
			db.execSQL(TableSchema.CHOL_CREATE_SQL);
			db.execSQL(TableSchema.UA_CREATE_SQL);
			db.execSQL(TableSchema.TPT_CREATE_SQL);
			db.execSQL(TableSchema.ECG_CREATE_SQL);
			db.execSQL(TableSchema.ACCOUNTLIST_CREATE_SQL);
			db.execSQL(TableSchema.HEALTHINFO_CREATE_SQL);
			db.execSQL(TableSchema.HEALTHCOLLECT2_CREATE_SQL);
			db.execSQL(TableSchema.ECGCACHE_CREATE_SQL);
			db.execSQL(TableSchema.SPO2H_CREATE_SQL);
			// The CHOL and FATSCALE tables are dropped and created again, so both start empty each
			// time this screen is created.
			String drop = DatabaseManager.dropTableSql(TableSchema.CHOL_TABLE);
			db.execSQL(drop);

			drop = DatabaseManager.dropTableSql(TableSchema.FATSCALE_TABLE);
			db.execSQL(drop);

			db.execSQL(TableSchema.FATSCALE_CREATE_SQL);
			db.execSQL(TableSchema.CHOL_CREATE_SQL);

		}
		catch (Exception ex)
		{
			// ignore
		}
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// On API below 23, or when READ_PHONE_STATE is already granted, navigation starts
				// at once; otherwise it waits for the result of request code 11.
				if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
				{
					shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
					String[] permissions =
					{ Manifest.permission.READ_PHONE_STATE };
					requestPermissions(permissions, 11);
				}
				else
				{
					proceedToNextScreen();
				}
			}
			else
			{
				proceedToNextScreen();
			}
		}
		catch (Exception e)
		{
			// An exception from the permission check or from proceedToNextScreen closes the
			// splash.
			finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (welcomeRef != null)
		{
			if (welcomeRef.get() != null)
			{
				((RelativeLayout) welcomeRef.get()).setBackground(null);
				// Once both the background and the reference are dropped, nothing in this activity
				// still points at the welcome drawable.
				welcomeRef.clear();
			}
			welcomeRef = null;
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (GlobalConfig.autoUpload)
		{
			MobclickAgent.onPageEnd("MainActivity");
			MobclickAgent.onPause(this);
		}
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Navigation continues whether the permission was granted or denied, because grantResults
		// is not read.
		if (11 == requestCode) {
			proceedToNextScreen();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (GlobalConfig.autoUpload)
		{
			MobclickAgent.onPageStart("MainActivity");
			MobclickAgent.onResume(this);
		}
	}
}
