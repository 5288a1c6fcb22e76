/*
 * Opens older account screens on their own and checks each against the test backend: the top menu,
 * the progress screen, the update service's download, the account switcher backed by the loginlist
 * table, and the ChangePwd fragment. Shared app state such as the AppState tokens,
 * ScaleApplication.manager and GlobalConfig.userProfile is set directly before a screen is built,
 * so the screen finds it in place.
 */
package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginRecord;
import com.ralvalix.db.LoginRecordDao;
import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.model.UserInfo2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older version's account screens that stand alone, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountScreensTest {

	@Test
	public void topMenuProgressAndUpdateDownload() throws Exception {
		TestHost.start();
		MainTop top = Robolectric.buildActivity(MainTop.class).setup().get();
		top.findViewById(R.id.TopMenu_UserInfo).performClick();
		assertEquals(Login.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
		assertTrue(top.isFinishing());

		Progress progress = Robolectric.buildActivity(Progress.class).setup().get();
		assertEquals(View.VISIBLE, progress.findViewById(R.id.progressBar).getVisibility());

		// the update download: the published package is saved and handed to the installer
		AppState.gatewayAddress = "http://test.server.example:80/jkezapp/download/clez2.5.apk";
		// The download address goes in gatewayAddress and "2.5" in firmwareVersion, and the
		// expected file name fmd2.5.apk carries that version.
		AppState.firmwareVersion = "2.5";
		// startCommand(0, 1) runs the service with no flags and start id 1; the test then waits
		// until the installer intent has been started.
		Robolectric.buildService(UpdateService.class, new Intent()).create().startCommand(0, 1);
		TestHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath(), apk.getPath().endsWith("fmd/fmd2.5.apk") && apk.length() > 0);
	}

	/** Keeps an account in the old saved-accounts table (loginlist), as the old log-in did. */
	private static void saveOldAccount(String phone, String id, String time) {
		// The password is stored as the uppercase MD5 of secret1, the same form the backend log-in
		// takes as psd.
		LoginRecord record = new LoginRecord();
		record.setUsername(phone);
		record.setPassword(Md5Util.md5("secret1").toUpperCase());
		record.setUserid(id);
		record.setTime(time);
		LoginRecordDao.insertLoginRecord(record);
	}

	@Test
	public void switchAccountLogsInAsAnotherSavedAccount() throws Exception {
		TestHost.start();
		String a = TestHost.newPhone(), b = TestHost.newPhone();
		TestHost.registerUser(a, "secret1");
		TestHost.registerUser(b, "secret1");
		// A backend log-in answers in XML; the regex keeps the text of its id element, which for a
		// becomes the current access token.
		AppState.accessToken = TestHost.post("login", "mo=" + a + "&psd=" + Md5Util.md5("secret1").toUpperCase()).replaceAll(".*<id>([^<]*)</id>.*", "$1");
		String bId = TestHost.post("login", "mo=" + b + "&psd=" + Md5Util.md5("secret1").toUpperCase()).replaceAll(".*<id>([^<]*)</id>.*", "$1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// b's head picture is an 80 px PNG named after the phone under fmd on external storage,
		// which is set to mounted first.
		File head = new File(Environment.getExternalStorageDirectory(), "fmd/" + b + "head.png");
		head.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(head)) {
			Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		com.ralvalix.db.ScaleApplication.manager = new com.ralvalix.db.DatabaseManager(RuntimeEnvironment.getApplication());
		saveOldAccount(a, AppState.accessToken, "2026-01-01 08:00:00.000");
		saveOldAccount(b, bId, "2026-01-02 08:00:00.000");
		// Going by the rows left after the delete, the list runs newest first: b, then a, then
		// this third account at position 2.
		saveOldAccount("13900000000", "c-id", "2025-12-31 08:00:00.000");

		Login_SwitchAccount switcher = Robolectric.buildActivity(Login_SwitchAccount.class).setup().get();
		ListView list = (ListView) switcher.findViewById(R.id.old_switch_list);
		assertEquals(3, list.getCount());
		// a long press on a row asks to delete it; "取消" keeps it, "确定" deletes it, and the session stays a's
		String aId = AppState.accessToken;
		// refreshToken holds a's phone, as a log-in through Choice_Login sets it (checked below),
		// and a's row is then shown as logged in.
		AppState.refreshToken = a;
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The negative button keeps the row; idling runs the dialog's posted work before the next
		// long press.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Deleting another account leaves a's session alone, while both the adapter and the table
		// drop to two rows.
		assertEquals(aId, AppState.accessToken);
		assertEquals(2, list.getAdapter().getCount());
		com.ralvalix.db.DatabaseManager.open(switcher);
		assertEquals(2, LoginRecordDao.listLoginRecords().size());
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals(b, ((TextView) first.findViewById(R.id.old_account_name)).getText().toString());
		assertEquals(a + "(已登陆)", ((TextView) second.findViewById(R.id.old_account_name)).getText().toString());
		// b's head picture, scaled to 62 px (and rounded); a has none
		assertEquals(62, ((Bitmap) ((java.util.Map) switcher.accountList.get(0)).get("image_h")).getWidth());

		// b's row opens the old "log in as" screen, which logs b in at the backend and returns
		list.performItemClick(first, 0, 0);
		// The switcher starts Choice_Login for a result, and the test builds that screen from the
		// intent.
		Intent choice = shadowOf(switcher).getNextStartedActivityForResult().intent;
		Choice_Login login = Robolectric.buildActivity(Choice_Login.class, choice).setup().get();
		assertEquals(b, ((TextView) login.findViewById(R.id.choice_login_name)).getText().toString());
		login.findViewById(R.id.choice_login_sure).performClick();
		// The Progress screen that Choice_Login starts is built too before the test waits for the
		// log-in to finish.
		Robolectric.buildActivity(Progress.class, shadowOf(login).getNextStartedActivity()).setup();
		TestHost.await(login::isFinishing);
		assertEquals(bId, AppState.accessToken);
		assertEquals(b, AppState.refreshToken);
		// The result, 1 under choice_loginReturn, is handed back to the switcher, which then
		// finishes.
		assertEquals("1", shadowOf(login).getResultIntent().getStringExtra("choice_loginReturn"));
		shadowOf(switcher).receiveResult(choice, 0, shadowOf(login).getResultIntent());
		assertTrue(switcher.isFinishing());
	}

	@Test
	public void changePasswordFragmentChangesItAtTheBackend() throws Exception {
		TestHost.start();
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// ChangePwd is a support fragment, so it is hosted in a plain FragmentActivity; commitNow
		// attaches it at once so its views can be found.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChangePwd()).commitNow();
		((EditText) host.findViewById(R.id.old_passwordEditView)).setText("wrong");
		((EditText) host.findViewById(R.id.new_passwordEditView)).setText("secret2");
		((EditText) host.findViewById(R.id.again_new_passwordEditView)).setText("secret2");
		host.findViewById(R.id.btn_pwdconfirm).performClick();
		// The wrong old password is caught without waiting on the backend, since the toast is read
		// at once.
		assertEquals("输入的旧密码有错误", ShadowToast.getTextOfLatestToast());

		((EditText) host.findViewById(R.id.old_passwordEditView)).setText("secret1");
		host.findViewById(R.id.btn_pwdconfirm).performClick();
		TestHost.await(host::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		String hash = Md5Util.md5("secret2").toUpperCase();
		// The backend now accepts the uppercase MD5 of secret2 as the password.
		assertTrue(TestHost.post("login", "mo=" + phone + "&psd=" + hash).contains("<success>200</success>"));
		assertEquals(hash, GlobalConfig.userProfile.getUserId());
		// The change clears initPwdKey and updates the saved account's hash in place, so there is
		// still one row.
		assertNull(host.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.initPwdKey, null));
		List<?> accounts = new AccountDao(host).findAll();
		assertEquals(1, accounts.size());
		assertEquals(hash, ((AccountData) accounts.get(0)).getPasswordHash());
	}
}
