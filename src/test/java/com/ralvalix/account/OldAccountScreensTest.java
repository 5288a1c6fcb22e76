package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralvalix.app.AppState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		AppState.firmwareVersion = "2.5";
		Robolectric.buildService(UpdateService.class, new Intent()).create().startCommand(0, 1);
		TestHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath(), apk.getPath().endsWith("fmd/fmd2.5.apk") && apk.length() > 0);
	}
}
