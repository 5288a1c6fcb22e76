/*
 * Tests the user profile screen and the per-field uploader against the local backend, after setUp
 * has logged in through the Login screen. serverProfile logs in again at the backend directly and
 * returns its XML reply, and each test uses that reply to check what the server now holds. The
 * tests cover showing a server-side change and editing the name, uploading every editable field
 * and reading the fields back from local storage, and a refused upload that leaves local data
 * unchanged.
 */
package com.ralvalix.jkezt.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.Md5Util;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfo;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.user.UserInfoUpdateCallback;
import com.ralvalix.jkezt.user.UserInfoUploader;
import com.ralvalix.jkezt.user.UserName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
	String phone;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(phone);
		((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
		// Logging in through the screen, not a helper, fills the profile and the preferences the
		// way the app fills them.
		login.findViewById(R.id.login_button).performClick();
		TestHost.await(login::isFinishing);
	}

	/** The profile as a fresh log-in at the server returns it. */
	String serverProfile() throws Exception {
		// psd is the upper-case MD5 of the password, as the app sends it. The reply carries the
		// whole profile, so fields can be checked with contains.
		return TestHost.post("login", "mo=" + phone + "&psd=" + Md5Util.md5("secret1").toUpperCase() + "&cmid=03&csid=12");
	}

	static String shown(UserInfo info, int row) {
		ListView list = (ListView) info.findViewById(R.id.listview);
		// Builds the row's view from the adapter, so a row that is not laid out can be read too;
		// tv_content holds the value shown for the field.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_content)).getText().toString();
	}

	@Test
	public void showsTheServerProfileAndEditsTheName() throws Exception {
		// another phone changed the profile; opening the screen refreshes it from the server
		TestHost.post("upuserinfo", "id=" + GlobalConfig.userProfile.getPassword() + "&height=172&blood=AB");
		ActivityController<UserInfo> controller = Robolectric.buildActivity(UserInfo.class).setup();
		UserInfo info = controller.get();
		// The refresh is asynchronous. Once height shows 172cm, the other rows are read from the
		// same reply: account, name, sex, height, blood type and birth date in rows 0 to 5.
		TestHost.await(() -> shown(info, 3).equals("172cm"));
		assertEquals(phone, shown(info, 0));
		assertEquals("男", shown(info, 2));
		assertEquals("AB型", shown(info, 4));
		assertEquals("1994-01-01", shown(info, 5));

		shadowOf((ListView) info.findViewById(R.id.listview)).performItemClick(1);
		Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(UserName.class.getName(), edit.getComponent().getClassName());
		UserName name = Robolectric.buildActivity(UserName.class, edit).setup().get();
		((EditText) name.findViewById(R.id.et_name)).setText("李四");
		name.findViewById(R.id.tv_sure).performClick();
		assertTrue(name.isFinishing());
		// The name screen sends the save itself, and its toast confirms the reply before the
		// result is passed back to the list.
		TestHost.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

		assertEquals("李四", shown(info, 1));
		assertEquals("李四", GlobalConfig.userProfile.getHeadImageUrl());
		assertTrue(serverProfile().contains("<name>李四</name>"));
	}

	@Test
	public void everyEditableFieldIsStoredUnderItsLoginName() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Each flag is uploaded with its own value, 40 + ordinal, so a value that lands in the
		// wrong server field is caught; for example, the flag with ordinal 6 sends 46.
		for (USERINFOFLAG flag : USERINFOFLAG.values()) {
			String field = UserInfoUploader.fieldName(flag);
			if (flag == USERINFOFLAG.FLAG_ACCOUNT) {
				assertNull("the account (phone) can't be edited", field);
				continue;
			}
			String value = "" + (40 + flag.ordinal());
			// Reset so that the wait below sees only this upload's toast, not the one from the
			// previous flag.
			ShadowToast.reset();
			new UserInfoUploader().upload(app, value, flag, new UserInfoUpdateCallback(app));
			TestHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(flag.name(), "修改成功", ShadowToast.getTextOfLatestToast());
			// fieldName gives the element that the login reply uses for the flag, and the message
			// names both the flag and the field on failure.
			assertTrue(flag + " -> " + field, serverProfile().contains("<" + field + ">" + value + "</" + field + ">"));
		}
		// stored locally as the log-in stores it: the next start reads the same values back
		GlobalConfig.userProfile = new UserInfo2();
		new com.ralvalix.jkezt.net.LoginInfoAdapter(app).restoreSession();
		assertEquals("41", GlobalConfig.userProfile.getHeadImageUrl());
		// Sex comes back as the number 43, while the other fields read back as strings.
		assertEquals(43, GlobalConfig.userProfile.getSex());
		assertEquals("46", GlobalConfig.userProfile.getBloodType());
		assertEquals("51", GlobalConfig.userProfile.getEcgUserId());
	}

	@Test
	public void aRefusedEditIsNotStored() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		GlobalConfig.userProfile.setPassword("999999"); // a user id the server doesn't know
		// The server refuses this upload, so the callback has to show 修改失败 and leave both the
		// profile and the saved name untouched.
		new UserInfoUploader().upload(app, "Wang", USERINFOFLAG.FLAG_NAME, new UserInfoUpdateCallback(app));
		TestHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
		assertNotEquals("Wang", GlobalConfig.userProfile.getHeadImageUrl());
		assertNotEquals("Wang", app.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getString(UserInfo2.nameKey, null));
	}
}
