/*
 * Shows a full-screen alarm: it wakes the screen, turns off the keyguard, shows up to three time
 * slots for the alarm id and loops the default alarm ringtone. Slot flags come from a snooze copy
 * in AppState.colorLevels, or from a string of three characters per alarm id read through decoder.
 * setLaterAlarm sets a ten-minute snooze and marks it in AppState.sensorValues. refreshSlots adds
 * slots for the id that AlarmReceiver last stored in AppState.alarmMode. onDestroy undoes
 * onCreate's locks and clears AppState.alarmRepeat so the next broadcast can open a new screen.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.account.Backgroundservice;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;

public class AlarmActivity extends Activity {

	/**
	 * Acquired in onCreate and released in onDestroy, so it is held for as long as the alarm
	 * screen exists.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Disabled in onCreate so the alarm shows over the lock screen; onDestroy reenables it.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;

	Handler uiHandler;

	Handler alarmHandler;

	private TextView messageText; // 提醒语

	TextView slot1Text; // 第一个时间段message
	TextView slot2Text; // 第二个时间段message
	TextView slot3Text; // 第三个时间段message

	RelativeLayout slot1Layout; // 第一个时间段layout
	RelativeLayout slot2Layout; // 第二个时间段layout
	RelativeLayout slot3Layout; // 第三个时间段layout

	/**
	 * Alarm id from the "id" extra, 0 when the extra is missing. It indexes AppState.reminderGrid,
	 * AppState.sensorValues and the three-character block of the slot string.
	 */
	int alarmId; // 当前Id
	/**
	 * "HH:mm" text set in onCreate and again by setLaterAlarm; every visible slot shows it.
	 */
	String currentTime; // 当前时间

	String logTag = "AlarmActivity";

	com.common.util.text.parse.DateParser codec = new com.common.util.text.parse.DateParser();

	android.support.v4.c.a_2 decoder = new android.support.v4.c.a_2(this);

	/**
	 * Created in initViews but stays null if initViews finishes early, which is why onDestroy
	 * releases it only when it is non-null.
	 */
	MediaPlayer mediaPlayer = null; // 声音播放mediaPlayer

	Timer timer = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		alarmId = getIntent().getIntExtra("id", 0);

		String message = alarmId + "";
		ToastUtil.log();

		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		currentTime = formatter.format(new Date());

		String time = currentTime.substring(3, currentTime.length());

		// These reads need AppState.reminderGrid[alarmId] to have at least three rows.
		message = "SSTPublicData.aDayTimeCharBuf[id][0] "
				+ Arrays.asList(AppState.reminderGrid[alarmId][0]);
		ToastUtil.log();

		message = "SSTPublicData.aDayTimeCharBuf[id][1] "
				+ Arrays.asList(AppState.reminderGrid[alarmId][1]);
		ToastUtil.log();

		message = "SSTPublicData.aDayTimeCharBuf[id][2] "
				+ Arrays.asList(AppState.reminderGrid[alarmId][2]);
		ToastUtil.log();

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken instead of only keeping
		// it on.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP,
				"bright");
		wakeLock.acquire();

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

		keyguardLock = keyguardManager.newKeyguardLock("unLock");
		keyguardLock.disableKeyguard();

		// initViews may call finish(), but onCreate still goes on, so the handlers, thread and
		// timeout timer below start either way; onDestroy cancels the timer.
		initViews();

		uiHandler = new AlarmHandler(this);

		new AlarmTimerThread(this).start();

		alarmHandler = new AlarmDismissHandler(this);

		// A daemon timer, so it does not keep the process alive. The schedule below runs
		// AlarmTimerTask once after 5 * 60 * 1000 = 300000 ms, which is five minutes.
		timeoutTimer = new Timer(true);

		AlarmTimerTask timeoutTask = new AlarmTimerTask(this);

		timeoutTimer.schedule(timeoutTask, 5 * 60 * 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// Cancelling here drops the five-minute task when the screen closes before it runs.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}

		// Resetting to 0 makes AlarmReceiver open a new alarm screen for the next broadcast
		// instead of only recording its id.
		AppState.alarmRepeat = 0;

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// Undoes onCreate's keyguard disable and wake lock acquire; onCreate creates both before
		// initViews can finish early.
		keyguardLock.reenableKeyguard();
		wakeLock.release();

		Intent serviceIntent = new Intent(this, Backgroundservice.class);
		startService(serviceIntent);

	}

	private void initViews() {
		ToastUtil.log();

		setContentView(R.layout.activity_alarm);

		slot1Text = (TextView) findViewById(R.id.riqi1);// 第一个时间段
		slot2Text = (TextView) findViewById(R.id.riqi2);// 第二个时间段
		slot3Text = (TextView) findViewById(R.id.riqi3);// 第三个时间段

		slot1Layout = (RelativeLayout) findViewById(R.id.time1);// 第一个时间段
		slot2Layout = (RelativeLayout) findViewById(R.id.time2);// 第二个时间段
		slot3Layout = (RelativeLayout) findViewById(R.id.time3);// 第三个时间段

		messageText = (TextView) findViewById(R.id.alarmcontext);

		messageText.setText(AppState.doctorName + "提醒您");

		int colorNums[] = new int[3];

		if (AppState.sensorValues[alarmId] == 1) {// 稍后提醒触发时沿用上次显示的时间段

			// Clearing the snooze marker makes the reuse one-shot: the next normal alarm for this
			// id reads the string again.
			AppState.sensorValues[alarmId] = 0;

			// colorNums now is the AppState.colorLevels array itself, so the copy-back below
			// rewrites the same values.
			colorNums = AppState.colorLevels;
		} else {

			try {
				// The string holds three characters per alarm id; for alarmId 2 the slots are
				// characters 6, 7 and 8. On an IOException all three flags stay 0, the early
				// finish is skipped, no slot is shown and the ringtone still plays.
				String reStr = decoder.b(AppState.fmdAlarmFileName);

				String message = "reStr " + reStr;
				ToastUtil.log();

				String time1Str = reStr.substring(alarmId * 3, alarmId * 3 + 1);
				String time2Str = reStr.substring(alarmId * 3 + 1, alarmId * 3
						+ 2);
				String time3Str = reStr.substring(alarmId * 3 + 2, alarmId * 3
						+ 3);

				colorNums[0] = codec.parseInt(time1Str);
				colorNums[1] = codec.parseInt(time2Str);
				colorNums[2] = codec.parseInt(time3Str);

				// No slot is set for this id, so the screen closes before any sound is set up.
				if (colorNums[0] == 0 && colorNums[1] == 0 && colorNums[2] == 0) {

					finish();

					return;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		String message = "tmpbuf " + colorNums[0] + " " +

		colorNums[1] + " " + colorNums[2];
		ToastUtil.log();

		// Only slots flagged 1 are made visible; nothing here hides a slot.
		if (colorNums[0] == 1) {
			slot1Layout.setVisibility(View.VISIBLE);
			slot1Text.setText(currentTime);
		}

		if (colorNums[1] == 1) {
			slot2Layout.setVisibility(View.VISIBLE);
			slot2Text.setText(currentTime);
		}

		if (colorNums[2] == 1) {
			slot3Layout.setVisibility(View.VISIBLE);
			slot3Text.setText(currentTime);

		}

		// Saved so that a snoozed repeat of this id, marked by setLaterAlarm, shows the same
		// slots.
		AppState.colorLevels[0] = colorNums[0];
		AppState.colorLevels[1] = colorNums[1];
		AppState.colorLevels[2] = colorNums[2];

		Uri alert = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_ALARM);// 设置Uri地址以取得系统铃声

		mediaPlayer = new MediaPlayer();// 实例MediaPlayer

		@SuppressWarnings("deprecation")
		Button snoozebutton = (Button) findViewById(R.id.snoozeButton);
		// Both buttons get this activity, so their handlers can reach setLaterAlarm and the fields
		// above.
		snoozebutton.setOnClickListener(new AlarmSnoozeClickListener(this));

		@SuppressWarnings("deprecation")
		Button stopbutton = (Button) findViewById(R.id.stopButton);
		stopbutton.setOnClickListener(new AlarmStopClickListener(this));

		try {
			// A failure here is only logged; prepare below then fails and start is skipped.
			mediaPlayer.setDataSource(this, alert);// 设置音乐的资源
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// 设置音频管理，以取得系统音量

		// At alarm volume 0 the player is never prepared or started, so the alarm stays silent.
		if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);// 设置数据流的类型

			// With looping on, the ringtone plays until the player is stopped or released;
			// onDestroy releases it.
			mediaPlayer.setLooping(true);// 设置是否让音乐循环播放的属性为true

			try {
				mediaPlayer.prepare();// 准备音乐资源
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	// 按刷新的闹钟Id重新读取需要显示的时间段
	void refreshSlots() {
		ToastUtil.log();

		int colorNums[] = new int[3];

		// The snooze check and its reset use this screen's alarmId.
		if (AppState.sensorValues[alarmId] == 1) {

			AppState.sensorValues[alarmId] = 0;

			colorNums = AppState.colorLevels;
		} else {

			try {
				String reStr = decoder.b(AppState.fmdAlarmFileName);

				String message = "reStr " + reStr;
				ToastUtil.log();

				message = "refalarmId " + AppState.alarmMode;
				ToastUtil.log();

				// Unlike initViews, the offsets use the id AlarmReceiver stored for the newest
				// alarm, so id 1 reads characters 3, 4 and 5.
				int refAlarmId = AppState.alarmMode;

				String time1Str = reStr.substring(refAlarmId * 3, refAlarmId * 3 + 1);
				String time2Str = reStr.substring(refAlarmId * 3 + 1, refAlarmId * 3
						+ 2);
				String time3Str = reStr.substring(refAlarmId * 3 + 2, refAlarmId * 3
						+ 3);

				// Only a character equal to "1" sets a flag. There is no all-zero check here, so
				// the screen stays open.
				if (time1Str.equals("1")) {
					colorNums[0] = codec.parseInt(time1Str);
				}
				if (time2Str.equals("1")) {
					colorNums[1] = codec.parseInt(time2Str);
				}
				if (time3Str.equals("1")) {
					colorNums[2] = codec.parseInt(time3Str);
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		String message = "tmpbuf " + colorNums[0] + " " +

		colorNums[1] + " " + colorNums[2];
		ToastUtil.log();

		// A refresh only adds slots: ones already visible stay visible, and every visible slot
		// gets currentTime.
		if (colorNums[0] == 1) {
			slot1Layout.setVisibility(View.VISIBLE);
			slot1Text.setText(currentTime);
		}

		if (colorNums[1] == 1) {
			slot2Layout.setVisibility(View.VISIBLE);
			slot2Text.setText(currentTime);
		}

		if (colorNums[2] == 1) {
			slot3Layout.setVisibility(View.VISIBLE);
			slot3Text.setText(currentTime);
		}

		AppState.colorLevels[0] = colorNums[0];
		AppState.colorLevels[1] = colorNums[1];
		AppState.colorLevels[2] = colorNums[2];
	}

	// 十分钟后再次提醒
	void setLaterAlarm(int id) {
		// Adds ten minutes, wrapping the hour. For example, 14:55 gives 15:05, 23:50 gives 0:00
		// and 14:20 gives 14:30.
		int minute = 0;

		currentTime = new SimpleDateFormat("HH:mm").format(new Date());

		int hour = codec.parseInt(currentTime.substring(0, 2));
		int currentMinute = codec.parseInt(currentTime.substring(3,
				currentTime.length()));

		if (currentMinute >= 50) {
			if (hour < 23) {
				hour++;
			} else {
				hour = 0;
			}
			if (currentMinute != 50) {
				minute = currentMinute - 50;
			}
		} else {
			minute = currentMinute + 10;
		}

		String message = "set alarm id " + id + "  " + hour + ":" + minute;
		ToastUtil.log();

		// The scheduler is created on first use when AppState has none yet.
		if (AppState.doctorInfo == null) {
			AppState.doctorInfo = new AlarmScheduler(this);
		}
		AppState.doctorInfo.setAlarm(id, hour, minute);

		// Marks the id as snoozed, so AlarmReceiver skips its lateness check for it and initViews
		// reuses AppState.colorLevels.
		AppState.sensorValues[id] = 1;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics runs only when AppState.debugEnabled is set; onPause's end calls pair with
		// onResume's start calls.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("AlarmActivity");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("AlarmActivity");
			MobclickAgent.onResume(this);
		}
	}

	/**
	 * Assigned in onCreate and cancelled in onDestroy.
	 */
	private Timer timeoutTimer = null;
}
