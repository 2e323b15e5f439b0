/*
 * Opens the main panel directly. After focus, its content must fit its container and exactly one
 * ad fallback must be logged. Its ring button must start the ringtones screen with CLEAR_TOP.
 */
package net.zalvarex.samy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainPanelActivityTest {

	@Test
	public void panelScalesRequestsAnAdAndItsButtonOpensTheRingtones() {
		ActivityController<MainPanelActivity> controller =
				Robolectric.buildActivity(MainPanelActivity.class).setup().windowFocusChanged(true);
		// Idling runs the failure reports that Appodeal.cache posts to the main looper, so the log
		// count below is final.
		shadowOf(Looper.getMainLooper()).idle();
		MainPanelActivity panel = controller.get();
		View mv2 = panel.findViewById(R.id.mv2), con2 = panel.findViewById(R.id.con2);
		assertTrue(mv2.getWidth() <= con2.getWidth() && mv2.getHeight() <= con2.getHeight());
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());

		panel.findViewById(R.id.ring).performClick();
		// The shadow records the started intent without launching the activity.
		Intent next = shadowOf(panel).getNextStartedActivity();
		assertEquals(MainRingtonesActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
