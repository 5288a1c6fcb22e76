/*
 * Tests the log-in screen against the backend that TestHost starts, with a fresh phone registered
 * before each test. logIn types a phone and password, taps log-in and returns the activity so
 * callers can wait for it to finish; AccountListTest and OldAccountScreensTest reuse it. After a
 * log-in the tests check GlobalConfig.userProfile, the shared preferences, the saved-accounts
 * table and the next Login screen's filled-in fields. resetBySms runs the forgot-password flow
 * using the SMS code read from the backend.
 */
package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.AccountDao;
import com.ralvalix.jkezt.model.UserInfo2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	String phone;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		phone = TestHost.newPhone();
		TestHost.registerUser(phone, "Sun+Moon7");
	}

	public static Login logIn(String phone, String password) throws Exception {
		// setup() takes the activity through create, start and resume, so its views exist before
		// text is typed.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	@Test
	public void logsInAndKeepsTheSession() throws Exception {
		Login login = logIn(phone, "Sun+Moon7");
		// The activity finishing marks a successful log-in; a refused one stays open, as
		// aWrongPasswordIsRefused shows.
		TestHost.await(login::isFinishing);

		assertEquals(phone, GlobalConfig.userProfile.getMobile());
		assertNotNull("the user id marks a logged-in user", GlobalConfig.userProfile.getPassword());
		// getUserId is expected to hold the uppercase MD5 of the typed password, and the
		// preferences to keep getPassword's value under userIdKey.
		assertEquals(Md5Util.md5("Sun+Moon7").toUpperCase(), GlobalConfig.userProfile.getUserId());
		assertEquals(GlobalConfig.userProfile.getPassword(), login.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.userIdKey, null));
		// Exactly one saved account, for this phone, is in the table after the first log-in.
		List<?> accounts = new AccountDao(login).findAll();
		assertEquals(1, accounts.size());
		assertEquals(phone, ((AccountData) accounts.get(0)).getMobile());

		// the next visit remembers the password and lists the account in the drop-down
		Login again = Robolectric.buildActivity(Login.class).setup().windowFocusChanged(true).get();
		// The new Login screen fills in the saved password for the remembered phone.
		assertEquals("Sun+Moon7", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
		View arrow = again.findViewById(R.id.down_list);
		assertEquals(View.VISIBLE, arrow.getVisibility());
		arrow.performClick();
		ListView list = (ListView) again.popupWindow.getContentView().findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		Login login = logIn(phone, "wrong");
		// Waits for a toast to appear; a refused log-in reports there and leaves the screen open.
		TestHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败，密码错误!", ShadowToast.getTextOfLatestToast());
		assertTrue(!login.isFinishing());
		assertEquals(null, GlobalConfig.userProfile.getPassword());
	}

	@Test
	public void aSavedAccountLogsInFromTheDropDown() throws Exception {
		TestHost.await(logIn(phone, "Sun+Moon7")::isFinishing);
		Login login = Robolectric.buildActivity(Login.class).setup().windowFocusChanged(true).get();
		login.findViewById(R.id.down_list).performClick();
		ListView list = (ListView) login.popupWindow.getContentView().findViewById(R.id.listView);
		shadowOf(list).performItemClick(1);

		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(AccountLogin.class.getName(), intent.getComponent().getClassName());
		AccountLogin confirm = Robolectric.buildActivity(AccountLogin.class, intent).setup().get();
		// Clearing the profile's password first lets the later assertNotNull prove that the
		// confirm screen logged in again.
		GlobalConfig.userProfile.setPassword(null);
		confirm.findViewById(R.id.tv_sure).performClick();
		TestHost.await(confirm::isFinishing);
		assertEquals(phone, GlobalConfig.userProfile.getMobile());
		assertNotNull(GlobalConfig.userProfile.getPassword());
		// After confirming, AccountLogin goes on to MainMenu.
		assertEquals("com.ralvalix.account.MainMenu", shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forgotPasswordResetsItTo123456() throws Exception {
		TestHost.await(logIn(phone, "Sun+Moon7")::isFinishing);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.btn_forgetpwd).performClick();
		ForgetPwd forget = Robolectric.buildActivity(ForgetPwd.class, shadowOf(login).getNextStartedActivity()).setup().get();
		resetBySms(forget, phone);
		Intent prompt = shadowOf(forget).getNextStartedActivity();
		assertEquals(PromptBoxEx.class.getName(), prompt.getComponent().getClassName());
		assertTrue(prompt.getStringExtra(PromptBoxEx.CONTENT_KEY).contains("123456"));
		// Login fills in the new password, which the server takes
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		// The reset password is filled in, and logging in with it succeeds, so the client and the
		// server agree on 123456.
		assertEquals("123456", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
		again.findViewById(R.id.login_button).performClick();
		TestHost.await(again::isFinishing);
	}

	@Test
	public void aPhoneTypedWithASpaceKeepsItsPassword() throws Exception {
		// A trailing space after the phone must not stop the password being remembered for that
		// phone.
		TestHost.await(logIn(phone + " ", "Sun+Moon7")::isFinishing);
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("Sun+Moon7", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
	}

	@Test
	public void aResetForAPhoneTypedWithASpaceIsStored() throws Exception {
		TestHost.await(logIn(phone, "Sun+Moon7")::isFinishing);
		ForgetPwd forget = Robolectric.buildActivity(ForgetPwd.class).setup().get();
		// The reset is typed with a trailing space, yet the new password must still be stored for
		// the phone, so the next Login shows 123456.
		resetBySms(forget, phone + " ");
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("123456", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
	}

	/** Types the phone as given, asks for the SMS code sent to the account and sends the reset. */
	private void resetBySms(ForgetPwd forget, String typed) throws Exception {
		((EditText) forget.findViewById(R.id.et_username)).setText(typed);
		// The code from registration is noted first, so the wait ends only once a new SMS code has
		// been sent for this phone.
		String registerCode = BackendServer.lastSmsCode(phone);
		forget.findViewById(R.id.btn_ver).performClick();
		TestHost.await(() -> !registerCode.equals(BackendServer.lastSmsCode(phone)));
		((EditText) forget.findViewById(R.id.et_ver)).setText(BackendServer.lastSmsCode(phone));
		forget.findViewById(R.id.btn_sure).performClick();
		// Waits until the reset has started a screen, the prompt box that
		// forgotPasswordResetsItTo123456 checks.
		TestHost.await(() -> shadowOf(forget).peekNextStartedActivity() != null);
	}
}
