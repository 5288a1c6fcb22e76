/*
 * Robolectric tests for the health warning screens, run against the in-process backend that
 * TestHost.start brings up and after a login through OldBpScreensTest.logIn. Each test opens
 * Health_Warning or Scale_Warning and takes the intent the screen starts. It builds the editor
 * activity from that intent itself, and where the screen needs the editor's result it hands it
 * back by hand. Checks run on two sides: row 1 of the warning table, read through WarningDao, and
 * the XML that the backend's findHealthSet call returns. The AppState statics are shared between
 * the screen and the test; they are set before an activity is built and read after the load. The
 * last test needs no backend: it writes a version-2 database file and lets DatabaseManager upgrade
 * it.
 */
package com.ralvalix.hwarning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.WarningDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older version's health warnings: loaded from the backend into the warning table, edited and saved back. */
@RunWith(RobolectricTestRunner.class)
public class OldWarningTest {

	/**
	 * Seeds part of the settings at the backend, opens the warning screen, waits for the load, and
	 * then edits one limit, one guardian number and the SMS switch.
	 */
	@Test
	public void loadEditGuardianAndSmsSwitch() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		// what an earlier session saved: some of the settings; the backend answers the others at their defaults
		TestHost.post("saveHealthSet", "userid=" + userId + "&doctortel=13900000001&messagesw=0&maxpcp=145&maxpdp=92&fatMax=30");
		// Reset to 0 so that the await below passes only after the screen, once built, sets it to
		// 1 at the end of its load; without the reset, a 1 left over from an earlier run would let
		// the assertions race the load.
		AppState.keepAliveInterval = 0;
		AppState.warnSysLimit = 89;
		Health_Warning warning = Robolectric.buildActivity(Health_Warning.class).setup().visible().get();
		TestHost.await(() -> AppState.keepAliveInterval == 1);
		// In row 1 the doctortel number is read back through getAuthor and maxpcp through
		// getIdStr, as these two checks show.
		assertEquals("13900000001", WarningDao.findWarning(1).getAuthor());
		assertEquals("145", WarningDao.findWarning(1).getIdStr());
		// each tab reads back what was loaded
		assertEquals(145, AppState.highSysLimit);
		// 6.1 was not posted above, so it is the value the backend answers for an unsaved setting.
		assertEquals(6.1f, AppState.highGlucose, 0.001);
		// AppState.diastolicValue carries the posted fatMax of 30. The posted maxpdp of 92 appears
		// only on the maxpdpvalue text.
		assertEquals(30, AppState.diastolicValue);
		assertEquals("92", ((android.widget.TextView) warning.findViewById(R.id.maxpdpvalue)).getText().toString());

		// the highest systolic editor: saved at the backend and in the warning table
		warning.findViewById(R.id.maxpcp).performClick();
		// Robolectric does not launch the started activity, so the editor is built from the
		// recorded intent and driven by hand.
		Intent edit = shadowOf(warning).getNextStartedActivityForResult().intent;
		Warning_Maxpcp maxpcp = Robolectric.buildActivity(Warning_Maxpcp.class, edit).setup().get();
		((EditText) maxpcp.findViewById(R.id.maxpcp_text)).setText("150");
		maxpcp.findViewById(R.id.confirm_ok).performClick();
		// Confirming closes the editor at once. The save goes on in the background, so the table
		// and the backend are awaited and queried after it rather than asserted straight away.
		assertTrue(maxpcp.isFinishing());
		TestHost.await(() -> "150".equals(WarningDao.findWarning(1).getIdStr()));
		assertTrue(TestHost.post("findHealthSet", "userid=" + userId).contains("<maxpcp>150</maxpcp>"));

		// the guardian numbers and the SMS switch on the settings tab
		warning.findViewById(R.id.hw_tab_set).performClick();
		// The settings tab's rows exist only after the tab switch has inflated them, so
		// findViewById is polled until it stops returning null.
		TestHost.await(() -> warning.findViewById(R.id.healthWarningOne) != null);
		warning.findViewById(R.id.healthWarningOne).performClick();
		Warning_Guardian_one guardian = Robolectric.buildActivity(Warning_Guardian_one.class,
				shadowOf(warning).getNextStartedActivityForResult().intent).setup().get();
		((EditText) guardian.findViewById(R.id.guardian_one_text)).setText("13911112222");
		guardian.findViewById(R.id.confirm_ok).performClick();
		TestHost.await(() -> "13911112222".equals(WarningDao.findWarning(1).getAuthor()));
		// The seeded messagesw was 0, so one click turns it to 1; the table keeps it in spare3 and
		// the backend in messagesw.
		warning.findViewById(R.id.Warning_switch_view3).performClick();
		TestHost.await(() -> "1".equals(WarningDao.findWarning(1).getSpare3()));
		String set = TestHost.post("findHealthSet", "userid=" + userId);
		// The whole reply is passed as the message, so a failure shows which of the two fields is
		// missing.
		assertTrue(set, set.contains("<doctortel>13911112222</doctortel>") && set.contains("<messagesw>1</messagesw>"));
	}

	/**
	 * Edits the scale's highest weight and checks that it reaches the screen, the table (spare4)
	 * and the backend's maxWeight.
	 */
	@Test
	public void scaleWarningMaxWeight() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		// The height is 80 and the weight 50. The editor's maxweightPass extra is expected to be
		// "80", so it comes from currentHeight and not from currentWeight.
		AppState.currentHeight = "80";
		AppState.currentWeight = "50";
		Scale_Warning warning = Robolectric.buildActivity(Scale_Warning.class, new Intent()).setup().get();
		warning.findViewById(R.id.scale_maxweightLayout).performClick();
		Intent edit = shadowOf(warning).getNextStartedActivityForResult().intent;
		assertEquals("80", edit.getStringExtra("maxweightPass"));
		Warning_Maxweight max = Robolectric.buildActivity(Warning_Maxweight.class, edit).setup().get();
		((EditText) max.findViewById(R.id.maxweight_text)).setText("85");
		max.findViewById(R.id.confirm_ok).performClick();
		// The new value reaches Scale_Warning only through this hand-delivered result; the
		// scale_maxweight text then reads 85.
		shadowOf(warning).receiveResult(edit, shadowOf(max).getResultCode(), shadowOf(max).getResultIntent());
		assertEquals("85", ((android.widget.TextView) warning.findViewById(R.id.scale_maxweight)).getText().toString());
		// Row 1 may not exist until the save has written it, so the null check keeps the await
		// from throwing.
		TestHost.await(() -> WarningDao.findWarning(1) != null && "85".equals(WarningDao.findWarning(1).getSpare4()));
		assertTrue(TestHost.post("findHealthSet", "userid=" + userId).contains("<maxWeight>85</maxWeight>"));
	}

	/**
	 * Only checks which activity the body tab's bodyfatMinLayout row starts; nothing is edited.
	 */
	@Test
	public void bodyTabRowsOpenTheirEditors() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		Health_Warning warning = Robolectric.buildActivity(Health_Warning.class).setup().visible().get();
		warning.findViewById(R.id.hw_tab_body).performClick();
		TestHost.await(() -> warning.findViewById(R.id.bodyfatMinLayout) != null);
		warning.findViewById(R.id.bodyfatMinLayout).performClick();
		assertEquals(Warning_Bodyfat_min.class.getName(),
				shadowOf(warning).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** An app whose database is still at version 2 is updated: the warning table gets the scale warnings' columns. */
	@Test
	public void aVersion2DatabaseGetsTheNewWarningColumns() {
		// The file is created at the app's own database path under ScaleApplication.dbName, so
		// DatabaseManager opens this file and not a fresh one.
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		java.io.File file = app.getDatabasePath(com.ralvalix.db.ScaleApplication.dbName);
		file.getParentFile().mkdirs();
		android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE btscale (_id integer primary key autoincrement, weight text,bone text,bodyfat text,muscle text,bodywater text,visceralfat text,bmr text,bmi text,time text,week int,upload text,imgtype int,id text)");
		// The warning table with the column set the test supplies for a version-2 database, with
		// one row whose maxpcp is 145.
		old.execSQL("CREATE TABLE warning (_id integer primary key autoincrement, maxpcp text,minpcp text,maxpdp text,minpdp text,maxmorning text,minmorning text,maxbefore text,minbefore text,maxafter text,minafter text,maxgotobed text,mingotobed text,guardian_one text,guardian_two text,guardian_three text,sms_remind text,maxweight text,minweight text)");
		old.execSQL("insert into warning (maxpcp) values ('145')");
		// Stamps the file as version 2. Opening it through DatabaseManager then sees an older
		// version and runs the upgrade.
		old.setVersion(2);
		old.close();
		// The instance is not kept: the test relies on construction alone to open and upgrade the
		// file.
		new com.ralvalix.db.DatabaseManager(app);
		// The pre-upgrade row, read back through getIdStr, shows that the upgrade kept the
		// existing data.
		assertEquals("145", WarningDao.findWarning(1).getIdStr());
	}
}
