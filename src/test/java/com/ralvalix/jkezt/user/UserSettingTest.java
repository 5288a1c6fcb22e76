/*
 * Tests the screen where a logged-in user enters sex, height and age before the scale screen
 * opens. The test logs in through Login and starts UserSetting from a plain activity with
 * UserSetting.start. It then fills in the form and checks the next screen, the profile status flag
 * in memory and in preferences, the values the backend returns at the next log-in, and what
 * LoginInfoAdapter restores into a blank profile.
 */
package com.ralvalix.jkezt.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ralvalix.account.Login;
import com.ralvalix.account.Md5Util;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserPrefKeys;
import com.ralvalix.jkezt.net.LoginInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	@Test
	public void savesSexHeightAndAgeAndOpensTheScale() throws Exception {
		TestHost.start();
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
		login.findViewById(R.id.login_button).performClick();
		TestHost.await(login::isFinishing);

		// A bare Activity serves as the caller, so the only thing captured is the intent that
		// UserSetting.start builds.
		Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
		UserSetting.start(menu, 2);
		UserSetting setting = Robolectric.buildActivity(UserSetting.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// 165 is the height the form shows before any edit.
		assertEquals("165", ((EditText) setting.findViewById(R.id.et_height)).getText().toString());
		((RadioGroup) setting.findViewById(R.id.rg_sex)).check(R.id.rb_female);
		((EditText) setting.findViewById(R.id.et_height)).setText("158");
		((EditText) setting.findViewById(R.id.et_age)).setText("41");
		setting.findViewById(R.id.tv_sure).performClick();

		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals("com.ralvalix.jkezt.health.HealthWeightMainActivity", next.getComponent().getClassName());
		// Saving sets the profile status to 1 in memory and the same 1 under settingFlag in
		// preferences.
		assertEquals(1, GlobalConfig.userProfile.getProfileStatus());
		assertEquals(1, setting.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getInt(UserPrefKeys.settingFlag, 0));
		String login2 = "mo=" + phone + "&psd=" + Md5Util.md5("secret1").toUpperCase();
		// The upload is asynchronous, so the lambda polls a fresh backend log-in until sex 0 for
		// the checked female button, height 158 and age 41 appear together. post throws a checked
		// exception, so it is wrapped to fit the lambda.
		TestHost.await(() -> {
			try {
				return TestHost.post("login", login2).contains("<sex>0</sex><height>158</height><age>41</age>");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// the next start reads the flag back, as the menu's fat tile needs it
		GlobalConfig.userProfile = new UserInfo2();
		new LoginInfoAdapter(setting).restoreSession();
		assertEquals(1, GlobalConfig.userProfile.getProfileStatus());
		assertEquals(158, GlobalConfig.userProfile.getSex());
		assertEquals(0, GlobalConfig.userProfile.getHeight());
	}
}
