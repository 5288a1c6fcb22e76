package com.ralvalix.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of starting the program (not part of the test run): under Robolectric it starts
 * the activity that the manifest's MAIN/LAUNCHER intent names, follows each screen to the next one
 * it opens, and saves a picture of each in target/screens/. The stand-in backend must be running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TestHost.bindServices();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		new File("target/screens").mkdirs();
		for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			save(screen, "target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png");
			if (screen instanceof Viewpager) {
				((Viewpager) screen).pageViews[2].performClick();
			}
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}

	static void save(Activity screen, String file) throws Exception {
		View view = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file);
	}
}
