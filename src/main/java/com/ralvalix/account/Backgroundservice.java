/*
 * Runs as a started service driven by one Timer: onCreate builds the two static Handlers and
 * schedules the repeating SyncTimerTask, and each onStartCommand queues a one-shot SendTimerTask.
 * restoreAccountData copies the saved login row, the current plans, the reminder times and the
 * medication plan into the static AppState. reportOnline, which OnlineReportHandler calls, posts
 * the user id to the appOnLine endpoint. reportOnline sends nothing while AppState.accessToken is
 * null.
 */
package com.ralvalix.account;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.db.BtbpPlanDao;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.PlanCollection;
import com.ralvalix.db.PlanItem;
import com.ralvalix.db.UserInfo;
import com.ralvalix.db.UserInfoRepository;
import com.ralvalix.http.ApiRequest;
import com.ralvalix.userCenter.MedicationMonitor;

import java.util.Timer;

/**
 * 旧版后台服务（由 AlarmActivity 启动）：闹钟重启进程后读回本地保存的帐号、方案、提醒时间和用药方案，
 * 再设好提醒闹钟（firstHandler）；并定时向服务器报在线（secondHandler）
 */
public class Backgroundservice extends Service {
	/**
	 * Static, so code outside this instance can post to it. Each onCreate replaces it along with
	 * secondHandler.
	 */
	static Handler firstHandler;
	static Handler secondHandler;
	/**
	 * Held statically. Each reportOnline call replaces it with a fresh request.
	 */
	static ApiRequest httpRequest;
	/**
	 * A single Timer thread runs both tasks in turn, so a slow task delays the other.
	 */
	Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound: returning null refuses any bind request.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		firstHandler = new BackgroundServiceHandler(this);
		secondHandler = new OnlineReportHandler(this);
		timer = new Timer();
		// 在线心跳：读回帐号之后，每30秒一次
		timer.schedule(new SyncTimerTask(this), 1000, 30000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A delay of 0 runs the task at once on the timer thread. Every start command queues one
		// more run.
		timer.schedule(new SendTimerTask(this), 0);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Stops the repeating task and any queued one. A cancelled Timer cannot take new tasks, so
		// a new timer is only made in the next onCreate.
		timer.cancel();
		super.onDestroy();
	}

	// 读回登录时、方案页、提醒时间页和用药方案页存入数据库的内容
	final void restoreAccountData() {
		DatabaseManager.open(this);
		// Row 1 is the single login row that ChoiceLoginResultHandler writes with symbol "2", and
		// only such a row is copied back.
		LoginInfo login = LoginDao.findLogin(Integer.valueOf(1));
		if (login != null && "2".equals(login.getSymbol())) {
			// The columns map back the way ChoiceLoginResultHandler stored them: userid goes to
			// the access token, username to the refresh token, and password to the session id.
			// Name, sex, height and age go to the device fields.
			AppState.setAccessToken(login.getUserid());
			AppState.setRefreshToken(login.getUsername());
			AppState.setUserSessionId(login.getPassword());
			AppState.setDeviceName(login.getName());
			AppState.setDeviceModel(login.getSex());
			AppState.setDeviceSerial(login.getHeight());
			AppState.setDeviceMac(login.getAge());
			AppState.loadingFlag = 2;
		}
		// 血糖监测方案(btbsplan)与血压监测方案(btbpplan)：当前方案(curFlag为1)的开关和时间点
		AppState.pendingBpList = PlanCollection.findAll();
		// If several rows have curFlag "1", the last one in list order wins. If none do, planType
		// and planBits keep their earlier values.
		for (int i = 0; i < AppState.pendingBpList.size(); i++) {
			PlanItem item = (PlanItem) AppState.pendingBpList.get(i);
			if (item.getCurFlag() != null && item.getCurFlag().equals("1")) {
				AppState.planType = item.getFlag();
				AppState.planBits = item.getTimes();
			}
		}
		AppState.pendingBsList = BtbpPlanDao.findAll();
		// Same rule as above: the last current row wins, and with none the schedule fields stay
		// unchanged.
		for (int i = 0; i < AppState.pendingBsList.size(); i++) {
			BtbpPlan plan = (BtbpPlan) AppState.pendingBsList.get(i);
			if (plan.getCurFlag() != null && plan.getCurFlag().equals("1")) {
				AppState.scheduleType = plan.getFlag();
				AppState.scheduleBits = plan.getTimes();
			}
		}
		// 提醒时间(btremind)，与 User_BsPlan_TimeEdit 保存时的对应相同
		UserInfo reminder = UserInfoRepository.findById(1);
		// With no reminder row, every reminder time in AppState is left as it was.
		if (reminder != null) {
			AppState.savedReminderId = reminder.getUserName();
			AppState.setWakeTime(reminder.getGender());
			AppState.setSleepTime(reminder.getBirthday());
			AppState.setBreakfastTime(reminder.getHeight());
			AppState.setMorningTime(reminder.getPhone());
			AppState.setLunchTime(reminder.getEmail());
			AppState.setNoonTime(reminder.getAddress());
			AppState.setDinnerTime(reminder.getNickname());
			AppState.setDinnerEndTime(reminder.getRemark());
		}
		// 用药方案(btmedicationplan)
		if (AppState.userProfile == null) {
			AppState.userProfile = new MedicationMonitor(this);
			AppState.userProfile.load();
		}
	}

	// 在线心跳
	final void reportOnline() {
		// Without an access token there is no restored or logged-in user to report.
		if (AppState.accessToken == null)
			return;
		httpRequest = new ApiRequest();
		httpRequest.setBaseUrl("http://" + AppState.appsHost + AppState.serverPort + "/jkezapp/appOnLine");
		httpRequest.setToken("success");
		httpRequest.addParam("userid", AppState.accessToken);
		httpRequest.handler = new BackgroundHandler(this);
		httpRequest.execute();
	}
}
