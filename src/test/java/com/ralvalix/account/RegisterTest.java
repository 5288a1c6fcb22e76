/*
 * Tests the registration screen against the backend that TestHost starts, with a fresh Register
 * activity built before each test and type filling its fields. The SMS code is read straight from
 * BackendServer, and each outcome is judged by the toast text, the stored preferences and a direct
 * log-in at the backend.
 */
package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.UserInfo2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	Register register;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		register = Robolectric.buildActivity(Register.class).setup().get();
	}

	private void type(int id, String text) {
		((EditText) register.findViewById(id)).setText(text);
	}

	@Test
	public void registersWithTheSmsCode() throws Exception {
		String phone = TestHost.newPhone();
		type(R.id.et_username, phone);
		type(R.id.et_pwd, "secret1");
		register.findViewById(R.id.btn_ver).performClick();
		// Waits for the code-sent toast, so the backend holds a code for this phone before it is
		// read.
		TestHost.await(() -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
		type(R.id.et_ver, BackendServer.lastSmsCode(phone));
		register.findViewById(R.id.btn_sure).performClick();
		TestHost.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		// Idles the main looper for a second so that work posted after the success toast, here the
		// finish, has run.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(register.isFinishing());
		// Registration stores the phone under moKey and leaves initPwdKey unset.
		assertEquals(phone, register.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.moKey, null));
		assertNull(register.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.initPwdKey, null));
		// the server now knows the user and its password
		assertTrue(TestHost.post("login", "mo=" + phone + "&psd=secret1").contains("<success>200</success>"));
	}

	@Test
	public void refusesAnEmptyPhoneAndAWrongCode() throws Exception {
		register.findViewById(R.id.btn_ver).performClick();
		// An empty phone is refused before any request, so the toast is there at once.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

		String phone = TestHost.newPhone();
		type(R.id.et_username, phone);
		type(R.id.et_pwd, "secret1");
		register.findViewById(R.id.btn_ver).performClick();
		TestHost.await(() -> BackendServer.lastSmsCode(phone) != null);
		// Types a code sure to differ from the one sent, whichever it is.
		type(R.id.et_ver, "000000".equals(BackendServer.lastSmsCode(phone)) ? "111111" : "000000");
		register.findViewById(R.id.btn_sure).performClick();
		TestHost.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!register.isFinishing());
	}
}
