/*
 * Opens each profile screen under Robolectric and checks that name, sex, height, age and head
 * picture changes reach two places: the test backend's login reply and the local login table. A
 * helper builds a screen, types a value into a field and presses its save button. A screen that
 * stays open right after the click means the value was refused. With pairingState 1 the user
 * counts as signed in, so changes are uploaded to the backend first, and a name change the backend
 * refuses is restored. AppState is static, so each test sets the fields a screen reads before
 * building it.
 */
package com.ralvalix.userSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ralvalix.account.CheckVersion;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older version's profile screens, each opened by its intent, saving at the backend and in the login table. */
@RunWith(RobolectricTestRunner.class)
public class OldProfileTest {

	static <T extends Activity> T save(Class<T> screen, int input, String value, int button) {
		// No intent is given; the screens take their starting values from AppState.
		T activity = Robolectric.buildActivity(screen).setup().get();
		((EditText) activity.findViewById(input)).setText(value);
		// The click only starts the save; callers wait on isFinishing or a field, because the
		// upload answers asynchronously.
		activity.findViewById(button).performClick();
		return activity;
	}

	/** A name change that the backend refuses is taken back. */
	@Test
	public void aRefusedNameChangeIsTakenBack() throws Exception {
		TestHost.start();
		// This token belongs to no user, so the backend refuses the upload.
		AppState.accessToken = "no-such-user";
		AppState.pairingState = 1;
		AppState.deviceName = "Zhang Wei";
		UserName screen = save(UserName.class, R.id.usernameID, "Wang Fang", R.id.saveButtonID);
		// submitting drops back to 0 once the upload has answered, whatever the outcome.
		TestHost.await(() -> screen.submitting == 0);
		assertEquals("Zhang Wei", AppState.deviceName);
	}

	@Test
	public void nameSexHeightAgeAndVersionCheck() throws Exception {
		TestHost.start();
		// The login request carries the password as the upper-cased Md5Util digest of the plain
		// text.
		String phone = TestHost.newPhone(), psd = com.ralvalix.account.Md5Util.md5("secret1").toUpperCase();
		TestHost.registerUser(phone, "secret1");
		// The regex cuts the user id out of the login reply's id element, and that id becomes the
		// access token.
		AppState.accessToken = TestHost.post("login", "mo=" + phone + "&psd=" + psd).replaceAll(".*<id>([^<]*)</id>.*", "$1");
		AppState.pairingState = 1; // signed in: changes go to the backend first
		AppState.deviceSerial = "165";
		AppState.deviceMac = "30";
		// The method reference is bound to the screen that save returns, so await polls that same
		// screen.
		TestHost.await(save(UserName.class, R.id.usernameID, "Li Ming", R.id.saveButtonID)::isFinishing);
		// height and age out of their ranges are refused
		assertFalse(save(UserHeight.class, R.id.userheight, "300", R.id.saveButtonID).isFinishing());
		assertFalse(save(UserAge.class, R.id.age_input_view, "150", R.id.btn_age).isFinishing());
		save(UserHeight.class, R.id.userheight, "172", R.id.saveButtonID);
		save(UserAge.class, R.id.age_input_view, "42", R.id.btn_age);
		// The sex screen opens on this stored value, and selectLayout2 changes it; the backend
		// then reports sex 0.
		AppState.deviceModel = "1";
		UserSex sex = Robolectric.buildActivity(UserSex.class).setup().get();
		sex.findViewById(R.id.selectLayout2).performClick();
		sex.findViewById(R.id.saveButtonID).performClick();
		// The local saves finish in any order, so all three fields on login record 1 are checked
		// together.
		TestHost.await(() -> LoginDao.findLogin(1) != null && "42".equals(LoginDao.findLogin(1).getAge())
				&& "172".equals(LoginDao.findLogin(1).getHeight()) && "Li Ming".equals(LoginDao.findLogin(1).getName()));
		// A one-slot array lets the lambda keep the last reply for the failure message.
		String[] profile = new String[1];
		TestHost.await(() -> { // the uploads answer in any order
			try {
				profile[0] = TestHost.post("login", "mo=" + phone + "&psd=" + psd);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Waiting for the sex field alone is enough here; the assertion after it checks the
			// other fields in the same reply.
			return profile[0].contains("<sex>0</sex>");
		});
		assertTrue(profile[0], profile[0].contains("<name>Li Ming</name>") && profile[0].contains("<height>172</height>") && profile[0].contains("<age>42</age>"));

		// head picture: from the album, cropped, saved and uploaded
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		AppState.refreshToken = "u" + AppState.accessToken;
		UserHeadimg head = Robolectric.buildActivity(UserHeadimg.class).setup().get();
		head.findViewById(R.id.headimg_mobile).performClick();
		android.content.Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
		// Answering the album pick with a content URI makes the screen request a crop next.
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("content://media/1")));
		android.content.Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
		// The crop result carries a 20 by 20 bitmap in the data extra, which the screen saves and
		// uploads.
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new android.content.Intent().putExtra("data",
				android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)));
		TestHost.await(head::isFinishing);
		// The backend stores the picture under a file name built from the user id.
		assertTrue(TestHost.post("login", "mo=" + phone + "&psd=" + psd).contains("head" + AppState.accessToken + ".png</headImgURL>"));

		Setting_checkversion check = Robolectric.buildActivity(Setting_checkversion.class).setup().get();
		TestHost.await(check::isFinishing);
		// The version check screen finishes by starting the CheckVersion activity.
		assertEquals(CheckVersion.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstRunProfileChecksHeightAndAge() throws Exception {
		TestHost.start();
		String phone = TestHost.newPhone(), psd = com.ralvalix.account.Md5Util.md5("secret1").toUpperCase();
		TestHost.registerUser(phone, "secret1");
		AppState.accessToken = TestHost.post("login", "mo=" + phone + "&psd=" + psd).replaceAll(".*<id>([^<]*)</id>.*", "$1");
		AppState.pairingState = 1;
		UserSetting setting = Robolectric.buildActivity(UserSetting.class).setup().get();
		((EditText) setting.findViewById(R.id.nickname)).setText("Wang Fang");
		setting.findViewById(R.id.female).performClick();
		((EditText) setting.findViewById(R.id.age)).setText("300"); // the height field
		((EditText) setting.findViewById(R.id.height)).setText("30");
		setting.findViewById(R.id.savesetting).performClick();
		// This save is refused: the height of 300 is out of range, while the age of 30 is valid.
		assertFalse(setting.isFinishing());
		((EditText) setting.findViewById(R.id.age)).setText("160");
		((EditText) setting.findViewById(R.id.height)).setText("130");
		setting.findViewById(R.id.savesetting).performClick();
		// Height 160 now passes, but age 130 is refused.
		assertFalse(setting.isFinishing());
		((EditText) setting.findViewById(R.id.height)).setText("30");
		setting.findViewById(R.id.savesetting).performClick();
		// Once both values pass, the screen moves on to the scale screen.
		assertEquals("com.brivelio.scale.CloudScalenew", shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		TestHost.await(() -> LoginDao.findLogin(1) != null && "Wang Fang".equals(LoginDao.findLogin(1).getName()));
		String profile = TestHost.post("login", "mo=" + phone + "&psd=" + psd);
		// The backend records height 160 and age 30, which shows which of the two fields holds
		// which value.
		assertTrue(profile, profile.contains("<sex>0</sex>") && profile.contains("<height>160</height>") && profile.contains("<age>30</age>"));
	}

	@Test
	public void sexScreenOpensWithNoSexStored() {
		// The screen has to draw its choices even when no sex is stored.
		AppState.deviceModel = null;
		UserSex sex = Robolectric.buildActivity(UserSex.class).setup().get();
		assertEquals(android.view.View.VISIBLE, sex.findViewById(R.id.male).getVisibility());
	}

	@Test
	public void userCenterTabs() throws Exception {
		TestHost.start();
		new com.ralvalix.jkezt.net.VersionManager().reportClientVersion(org.robolectric.RuntimeEnvironment.getApplication()); // as the start does
		AppState.deviceName = "Li Ming";
		// deviceModel 2 is shown as the female label.
		AppState.deviceModel = "2";
		UserCenter center = Robolectric.buildActivity(UserCenter.class).setup().get();
		assertEquals("Li Ming", ((android.widget.TextView) center.findViewById(R.id.user_center_userinfo_name_label)).getText().toString());
		assertEquals("女", ((android.widget.TextView) center.findViewById(R.id.user_center_userinfo_sex_label)).getText().toString());
		center.findViewById(R.id.user_center_userinfo_name_layout).performClick();
		assertEquals(UserName.class.getName(), shadowOf(center).getNextStartedActivityForResult().intent.getComponent().getClassName());
		((android.widget.RadioButton) center.findViewById(R.id.setting_center_tab_version)).setChecked(true);
		// Idling the main looper lets the tab change listener run before the title is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("版本信息", ((android.widget.TextView) center.findViewById(R.id.setting_center_title)).getText().toString());
		assertEquals("版本:2.5", ((android.widget.TextView) center.findViewById(R.id.setting_checkversion_errormsg)).getText().toString());
		// The cancel button on the version tab opens the version check screen.
		center.findViewById(R.id.setting_checkversion_btnCancel).performClick();
		assertEquals(Setting_checkversion.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
	}
}
