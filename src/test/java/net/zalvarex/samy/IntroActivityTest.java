/*
 * Checks the app's launch path under Robolectric. The manifest's launcher is started, and its
 * content is scaled to fit its container on focus but not again on a later focus. After a delay
 * the launcher finishes and starts the main panel with CLEAR_TOP.
 */
package net.zalvarex.samy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	/** The app's start: the manifest's launcher, scaled once on focus, then the panel replaces it. */
	@Test
	public void launcherScalesTheSplashOnceAndOpensThePanelAfterSixSeconds() throws Exception {
		// The launcher class is looked up from the package manager's launch intent, so the test
		// follows whatever the manifest declares.
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup();
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		Activity intro = controller.get();
		View mv1 = intro.findViewById(R.id.mv1), con1 = intro.findViewById(R.id.con1);
		int width = mv1.getWidth(), height = mv1.getHeight();
		// One side must meet the container within a pixel, since scaling truncates to whole
		// pixels: a 720 by 1400 container and 360 by 640 content give min(2, 2.19) = 2, so 720 by
		// 1280.
		assertTrue(width <= con1.getWidth() && height <= con1.getHeight());
		assertTrue(width >= con1.getWidth() - 1 || height >= con1.getHeight() - 1);
		assertEquals(360f / 640f, (float) width / height, 0.01f);

		// The size must stay exactly the same after focus is lost and regained.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(width, mv1.getWidth());
		assertEquals(height, mv1.getHeight());

		// Waits in real time, not the looper's clock, allowing up to three seconds past the
		// six-second delay before the finishing check fails.
		long end = System.currentTimeMillis() + 9000;
		while (!intro.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(intro.isFinishing());
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainPanelActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
