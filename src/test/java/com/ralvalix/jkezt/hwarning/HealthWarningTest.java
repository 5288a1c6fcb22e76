/*
 * Drives the health warning centre end to end under Robolectric against the local backend that
 * TestHost starts. A user registers and logs in, warning settings are seeded on the server, and
 * the screens are checked to show those settings, edit them and send the edits back. logIn fills
 * userId, and serverSettings uses it to read what the backend stored, so a test must call logIn
 * before serverSettings. Saves and log-ins finish on background work, so every check of their
 * effect goes through TestHost.await.
 */
package com.ralvalix.jkezt.hwarning;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.account.LoginTest;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.warning.WarningSetNumber;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HealthWarningTest {
	/**
	 * phone is set by each test and userId by logIn; userId is the value that the findHealthSet
	 * and saveHealthSet requests send as userid.
	 */
	String phone, userId;

	@Before
	public void setUp() throws Exception {
		// Runs before each test so that registerUser, the log-ins and every TestHost.post have a
		// backend to reach.
		TestHost.start();
	}

	/** Logs in as the app starts a new session, and waits for the warning settings the server holds to arrive. */
	void logIn() throws Exception {
		// A fresh BsModel replaces the previous session's, so the warningConfig read by the wait
		// below is not one left over from an earlier log-in in the same test.
		GlobalConfig.userSession = new BsModel();
		// the upper limit kept from the last session is dropped, so the wait below ends only on this session's reply
		RuntimeEnvironment.getApplication().getSharedPreferences(com.ralvalix.jkezt.config.PrefsConstants.PREFS_NAME, android.content.Context.MODE_PRIVATE)
				.edit().remove(com.ralvalix.jkezt.model.BpRangeKeys.MAX_SYSTOLIC).commit();
		// LoginTest.logIn returns the login activity, and waiting on isFinishing holds until that
		// log-in has gone through.
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
		// The profile's getPassword value is what the backend requests in this class take as
		// userid.
		userId = GlobalConfig.userProfile.getPassword();
		// Takes the text between the maxpcp tags out of the raw reply, and (?s) lets .* span line
		// breaks. For a reply holding <maxpcp>140</maxpcp> this yields "140". If the tag is
		// missing, replaceAll leaves the whole reply, and the wait compares against that.
		String maxpcp = serverSettings().replaceAll("(?s).*<maxpcp>([^<]*)</maxpcp>.*", "$1");
		// The session's upper systolic limit is compared as text, so "140" from the server matches
		// getHighUpper() == 140.
		TestHost.await(() -> maxpcp.equals(String.valueOf(GlobalConfig.userSession.warningConfig.getHighUpper())));
	}

	String serverSettings() throws Exception {
		// Returns the raw XML reply of findHealthSet for the current userId, which callers search
		// with contains or a regex.
		return TestHost.post("findHealthSet", "userid=" + userId);
	}

	static String text(ListView list, int row, int id) {
		// getChildAt indexes only the rows the ListView has laid out, so row must be one that is
		// on screen.
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void rangesSwitchesAndNumbersAreSavedAndComeBackAfterTheNextLogIn() throws Exception {
		phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		logIn();
		// the settings the server holds from earlier
		TestHost.post("saveHealthSet", "userid=" + userId + "&maxpcp=140&minpcp=90&maxpdp=90&minpdp=60&morningMaxBds=6.1"
				+ "&morningMinBds=3.9&maxWeight=80&minWeight=50&bpuploadsw=0&messagesw=0");
		logIn();

		// setup() runs create, start and resume, so the list is filled from the session that logIn
		// has just loaded.
		HealthWarning centre = Robolectric.buildActivity(HealthWarning.class).setup().get();
		ListView ranges = (ListView) centre.findViewById(R.id.listview);
		// Row 1 is the systolic range, shown as lower ~ upper. Weight in row 8 is shown with one
		// decimal, so 50 and 80 read as 50.0 and 80.0.
		assertEquals("高压", text(ranges, 1, R.id.tv_title));
		assertEquals("90 ~ 140", text(ranges, 1, R.id.tv_content));
		assertEquals("60 ~ 90", text(ranges, 2, R.id.tv_content));
		assertEquals("3.9 ~ 6.1", text(ranges, 4, R.id.tv_content));
		assertEquals("50.0 ~ 80.0", text(ranges, 8, R.id.tv_content));
		CheckBox upload = (CheckBox) centre.findViewById(R.id.cb_upload_onoff), sms = (CheckBox) centre.findViewById(R.id.cb_sms_onoff);
		// bpuploadsw=0 and messagesw=0 were saved, so both switches start unchecked.
		assertFalse(upload.isChecked() || sms.isChecked());

		// systolic upper limit 140 -> 145
		shadowOf(ranges).performItemClick(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// turn moves the upper-limit wheel five items, which takes it from 140 to 145.
		turn((WheelView) dialog.findViewById(R.id.wv_maxbp), 5);
		// Confirming sends the change, and the session value updates asynchronously, hence the
		// wait before the row is read.
		dialog.findViewById(R.id.tv_sure).performClick();
		TestHost.await(() -> GlobalConfig.userSession.warningConfig.getHighUpper() == 145);
		assertEquals("90 ~ 145", text(ranges, 1, R.id.tv_content));
		// Each switch click turns its 0 into 1 in guardianSetting, and each wait keeps the next
		// step from running ahead of that save.
		upload.performClick();
		TestHost.await(() -> GlobalConfig.userSession.guardianSetting.getUploadSwitch() == 1);
		sms.performClick();
		TestHost.await(() -> GlobalConfig.userSession.guardianSetting.getSmsSwitch() == 1);

		// guardian 1
		((RadioGroup) centre.findViewById(R.id.tabs_rg)).getChildAt(1).performClick();
		// Runs the pending fragment transaction so that fragments.get(1) holds the guardian number
		// page with its view created.
		shadowOf(Looper.getMainLooper()).idle();
		SgNumberFragment numbers = (SgNumberFragment) centre.fragments.get(1);
		ListView guardians = (ListView) numbers.getView().findViewById(R.id.listview);
		shadowOf(guardians).performItemClick(0);
		// Tapping the row starts WarningSetNumber for a result. The test builds that activity
		// itself from the captured intent.
		ShadowActivity.IntentForResult open = shadowOf(centre).getNextStartedActivityForResult();
		WarningSetNumber edit = Robolectric.buildActivity(WarningSetNumber.class, open.intent).setup().get();
		assertEquals("修改监护人1", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
		((EditText) edit.findViewById(R.id.et_content)).setText("13900001111");
		edit.findViewById(R.id.tv_sure).performClick();
		assertTrue(edit.isFinishing());
		// Passes the edit screen's result code and intent back to the centre through
		// onActivityResult, as the system would, so the guardian list can refresh.
		shadowOf(centre).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("13900001111", text(guardians, 0, R.id.tv_number));
		TestHost.await(() -> "13900001111".equals(GlobalConfig.userSession.guardianSetting.getNumber1()));
		String saved = serverSettings();
		// Passing saved as the message prints the whole reply when a check fails. The doctortel
		// element carries guardian number 1.
		assertTrue(saved, saved.contains("<maxpcp>145</maxpcp><minpcp>90</minpcp>") && saved.contains("<bpuploadsw>1</bpuploadsw>")
				&& saved.contains("<messagesw>1</messagesw>") && saved.contains("<doctortel>13900001111</doctortel>"));

		// the next log-in brings them back
		logIn();
		// A second activity, built after the new log-in, shows what came back from the server
		// rather than state held by the first screen.
		HealthWarning again = Robolectric.buildActivity(HealthWarning.class).setup().get();
		assertEquals("90 ~ 145", text((ListView) again.findViewById(R.id.listview), 1, R.id.tv_content));
		assertTrue(((CheckBox) again.findViewById(R.id.cb_upload_onoff)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.cb_sms_onoff)).isChecked());
		assertEquals("13900001111", GlobalConfig.userSession.bpWarnNumbers.getNumber1());
	}

	@Test
	public void aGuardianNumberWithACountryCodeIsSavedAsTyped() throws Exception {
		phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		logIn();
		// Calls saveToServer directly, without the screen, with TYPE_BPNUM1 selecting guardian
		// number 1 and the plus sign kept in the number passed in.
		new WarningSetManager().saveToServer(RuntimeEnvironment.getApplication(), "+8613900001111", null, WarningSetListData.WARNINGSETTYPE.TYPE_BPNUM1, null);
		// Checks the session's bpSettings first, then the server reply, for the same text with the
		// country code intact.
		TestHost.await(() -> "+8613900001111".equals(GlobalConfig.userSession.bpSettings.getNumber1()));
		String saved = serverSettings();
		assertTrue(saved, saved.contains("<doctortel>+8613900001111</doctortel>"));
	}
}
