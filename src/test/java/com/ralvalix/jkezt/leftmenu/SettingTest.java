/*
 * Covers the rows of the settings menu under Robolectric, after each test has logged in a newly
 * registered user on the local backend in setUp. openFromSetting finds a row by its shown title,
 * taps it and builds the screen that the tap launches, so the tests do not depend on row
 * positions. The tests drive those screens: clearing cached files, sending feedback whose arrival
 * is read from standard output, checking for and downloading a newer version, the about and guide
 * pages, changing the password, and logging out. System.out and the backend.latestVersion property
 * are global, so both are put back afterwards.
 */
package com.ralvalix.jkezt.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.CheckVersion;
import com.ralvalix.account.Login;
import com.ralvalix.account.LoginTest;
import com.ralvalix.account.Md5Util;
import com.ralvalix.account.PromptBox;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.dao.EcgDao;
import com.ralvalix.jkezt.health.ecg.EcgAdapter;
import com.ralvalix.jkezt.health.ecg.EcgData;
import com.ralvalix.jkezt.healthinfo.imageloader.StoragePaths;
import com.ralvalix.jkezt.leftmenu.exit.ExitApp;
import com.ralvalix.jkezt.leftmenu.setting.CheckNewVersion;
import com.ralvalix.jkezt.leftmenu.setting.FeedBack;
import com.ralvalix.jkezt.leftmenu.setting.Setting;
import com.ralvalix.jkezt.leftmenu.setting.VersionInfo;
import com.ralvalix.jkezt.leftmenu.setting.ViewPagerShow;
import com.ralvalix.jkezt.leftmenu.usercenter.ChangePwd;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.server.UpdateService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	String phone;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		// Every test registers its own phone, and setUp waits for the login screen to finish, so
		// each test starts logged in.
		phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
	}

	@After
	public void tearDown() {
		// findsTheNewVersionAndDownloadsIt sets this property. Clearing it lets
		// saysWhenTheVersionIsTheLatest and any later test see the backend's usual version.
		System.clearProperty("backend.latestVersion");
	}

	/** Opens Setting and taps the row with this title; returns the screen it starts, set up. */
	static <T extends Activity> T openFromSetting(String title, Class<T> screen) {
		// Builds a fresh Setting on each call, so two lookups in one test do not share one queue
		// of started activities.
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		ListView list = (ListView) setting.findViewById(R.id.listview);
		int row = 0;
		// Asks the adapter for each row's view rather than reading the ListView's children, so
		// rows that are not laid out are found too. The loop has no bound of its own, so title
		// must be one that the list shows.
		while (!title.equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_title)).getText().toString())) {
			row++;
		}
		shadowOf(list).performItemClick(row);
		Intent intent = shadowOf(setting).getNextStartedActivity();
		// Fails at once when the row opens a different screen than the caller expects.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void clearsTheCache() throws Exception {
		// One file goes under the image cache and one under the ECG folder, so the clear can be
		// seen to reach both places.
		File image = new File(StoragePaths.getFilesPath(), "a.png");
		File ecg = new File(EcgAdapter.ecgPath, "b.png");
		image.getParentFile().mkdirs();
		ecg.getParentFile().mkdirs();
		Files.writeString(image.toPath(), "x");
		Files.writeString(ecg.toPath(), "y");

		PromptBox prompt = openFromSetting("清除缓存", PromptBox.class);
		prompt.findViewById(R.id.tv_yes).performClick();
		// Runs the deletion and the toast that were posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(image.exists());
		// The whole ECG folder has to be gone, not only the file inside it.
		assertFalse(new File(EcgAdapter.ecgPath).exists());
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsFeedback() throws Exception {
		// Keeps the real stream, then captures this process's System.out with autoflush on, so
		// every println from the backend lands in the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			FeedBack feedBack = openFromSetting("意见反馈", FeedBack.class);
			((EditText) feedBack.findViewById(R.id.et_content)).setText("please add charts");
			feedBack.findViewById(R.id.tv_sure).performClick();
			// Sending is asynchronous, and the wait ends once the feedback screen has started its
			// prompt.
			TestHost.await(() -> shadowOf(feedBack).peekNextStartedActivity() != null);
			PromptBox prompt = Robolectric.buildActivity(PromptBox.class, shadowOf(feedBack).getNextStartedActivity()).setup().get();
			prompt.findViewById(R.id.tv_yes).performClick();
			// Confirming the prompt closes the feedback screen.
			assertTrue(feedBack.isFinishing());
		} finally {
			// Restored in finally, so a failing assertion does not leave later output going into
			// the buffer.
			System.setOut(out);
		}
		// The backend logs both the sender's phone and the text, and matching on both ties the
		// message to this user.
		assertTrue(log.toString("UTF-8").contains("feedback from " + phone + ": please add charts"));
	}

	@Test
	public void findsTheNewVersionAndDownloadsIt() throws Exception {
		// The backend reports 2.6 as its newest version. Since the about screen shows 2.5 as
		// current, an update is offered.
		System.setProperty("backend.latestVersion", "2.6");
		CheckNewVersion check = openFromSetting("版本更新", CheckNewVersion.class);
		// Advances the main looper's clock by two seconds, so anything the screen posted with a
		// delay up to then can run. The network reply still needs the wait that follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestHost.await(() -> shadowOf(check).peekNextStartedActivity() != null);
		CheckVersion offer = Robolectric.buildActivity(CheckVersion.class, shadowOf(check).getNextStartedActivity()).setup().get();
		assertEquals("最新版本(2.6)", ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());

		// This also makes getNextStartedService below return the service that the tap starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the log-in's heartbeat
		offer.findViewById(R.id.tv_sure).performClick();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records startService intents, so the service is created and started
		// here by hand.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		// The install intent is started on the application context, so the wait looks there rather
		// than at the offer screen.
		TestHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The file name carries the offered version: clez, then 2.6, then .apk.
		assertEquals("clez2.6.apk", apk.getName());
		assertTrue(Files.readString(apk.toPath()).startsWith("stand-in package 2.6"));
	}

	@Test
	public void saysWhenTheVersionIsTheLatest() throws Exception {
		CheckNewVersion check = openFromSetting("版本更新", CheckNewVersion.class);
		TextView status = (TextView) check.findViewById(R.id.tv_content);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// With no property set, the status text changes and no screen opens; assertNull confirms
		// that no offer was started.
		TestHost.await(() -> "当前已是最新版本".equals(status.getText().toString()));
		assertNull(shadowOf(check).getNextStartedActivity());
	}

	@Test
	public void showsAboutAndTheGuidePages() throws Exception {
		VersionInfo about = openFromSetting("关于", VersionInfo.class);
		// 2.5 is the current version that the about screen shows, and it is below the 2.6 offered
		// in the download test.
		assertEquals("当前版本:2.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

		ViewPagerShow guide = openFromSetting("功能介绍", ViewPagerShow.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.id_viewpager);
		// There are four guide pages, each with a dot in title_viewGroup.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.title_viewGroup);
		// Only the dot of the current page, index 3, uses the focused drawable; the others, such
		// as index 0, keep the plain one.
		assertEquals(R.drawable.ls_jkez_page_indicator_focused, shadowOf(dots.getChildAt(3).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ls_jkez_page_indicator, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// a swipe to the left on the last page closes the guide
		long t = SystemClock.uptimeMillis();
		// A drag from x=300 to x=100 within 50 ms on page 3, the last of four, is the left swipe
		// that should close the guide.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void changesThePassword() throws Exception {
		ChangePwd change = openFromSetting("修改密码", ChangePwd.class);
		((EditText) change.findViewById(R.id.et_oldpwd)).setText("wrong");
		((EditText) change.findViewById(R.id.et_newpwd)).setText("secret2");
		((EditText) change.findViewById(R.id.et_newpwdagain)).setText("secret2");
		change.findViewById(R.id.tv_sure).performClick();
		// A wrong old password is caught without any wait, so the toast is already shown when the
		// click returns.
		assertEquals("输入的旧密码有错误", ShadowToast.getTextOfLatestToast());

		((EditText) change.findViewById(R.id.et_oldpwd)).setText("secret1");
		// Only the old password changes here; both new-password fields still hold secret2.
		change.findViewById(R.id.tv_sure).performClick();
		TestHost.await(change::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The stored password is the upper-case MD5 hex. The same hash has to appear in the
		// profile, in the preferences and in the saved account.
		String hash = Md5Util.md5("secret2").toUpperCase();
		assertEquals(hash, GlobalConfig.userProfile.getUserId());
		assertEquals(hash, change.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.pwdKey, null));
		assertNull(change.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.initPwdKey, null));
		List<?> accounts = new AccountDao(change).findAll();
		// Exactly one saved account is left, so the change updated the log-in's entry instead of
		// adding a second one.
		assertEquals(1, accounts.size());
		assertEquals(hash, ((AccountData) accounts.get(0)).getPasswordHash());

		// Login fills in the new password, which the server takes
		GlobalConfig.userProfile.setPassword(null);
		// With the profile field cleared, Login starts as in a new session, and it must fill
		// et_pwd with secret2 from what was stored.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("secret2", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
		login.findViewById(R.id.login_button).performClick();
		TestHost.await(login::isFinishing);
		// The profile's mobile after this log-in shows that the server accepted secret2.
		assertEquals(phone, GlobalConfig.userProfile.getMobile());
	}

	@Test
	public void logsOut() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		EcgData record = new EcgData();
		record.setId("1");
		EcgDao ecg = new EcgDao(context);
		// An ECG row is inserted before the logout, so its deletion can be seen afterwards.
		ecg.insert(record);
		assertEquals(1, ecg.queryAll().size());

		ExitApp exit = Robolectric.buildActivity(ExitApp.class).setup().get();
		exit.findViewById(R.id.tv_sure).performClick();
		assertTrue(exit.isFinishing());
		// The logout sets isSyncing. It is static, so the test resets it at its end to keep the
		// value from carrying into the next test.
		assertTrue(GlobalConfig.isSyncing);
		assertNull(GlobalConfig.userProfile.getPassword());
		// The logout drops the stored user id in preferences as well as the in-memory one.
		assertNull(context.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.userIdKey, null));
		assertEquals(0, new EcgDao(context).queryAll().size());
		GlobalConfig.isSyncing = false;
	}
}
