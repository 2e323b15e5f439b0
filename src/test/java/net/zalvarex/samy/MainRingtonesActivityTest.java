/*
 * Drives the ringtones screen, opened through the panel's button, against Robolectric's media
 * player shadow. It checks that ring buttons load and loop a track, that the seek bar follows
 * playback and seeks, and that stop toggles pause. It also checks that previous and next jump ten
 * seconds and that lifecycle calls pause, resume and release the player. Ad requests are counted
 * through the StartAppAd log, which is cleared before the screen opens.
 */
package net.zalvarex.samy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainRingtonesActivityTest {
	private ActivityController<MainRingtonesActivity> controller;
	private MainRingtonesActivity activity;
	/**
	 * Read once after setup, so every test watches this one player object.
	 */
	private MediaPlayer player;
	private SeekBar seekBar;

	/** Opens the screen from the panel's button; asset n.amr lasts n * 30 s to the host. */
	@Before
	public void openFromThePanel() throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// Keys each descriptor-based data source by its offset, so the durations registered below
		// match the descriptor the activity opens for the same asset.
		DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
		for (int n = 1; n <= 15; n++) {
			try (AssetFileDescriptor asset = assets.openFd(n + ".amr")) {
				// A preparation delay of 0 lets prepare finish at once.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
						String.valueOf(asset.getStartOffset())), new MediaInfo(n * 30000, 0));
			}
		}
		MainPanelActivity panel = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		panel.findViewById(R.id.ring).performClick();
		idle(0);
		// Clearing after the panel's ad work has run makes counts start from the ringtones screen.
		ShadowLog.clear();
		controller = Robolectric.buildActivity(MainRingtonesActivity.class,
				shadowOf(panel).getNextStartedActivity()).setup();
		activity = controller.get();
		player = activity.mPlayer;
		seekBar = activity.findViewById(R.id.seek_bar);
	}

	private void idle(int seconds) {
		// Advancing the looper's clock runs each callback due in that span; idle(0) runs only what
		// is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** How many ad requests have ended in StartApp's fallback. */
	private int ads() {
		idle(0);
		return ShadowLog.getLogsForTag("StartAppAd").size();
	}

	private ShadowMediaPlayer host() {
		return shadowOf(player);
	}

	@Test
	public void openingRequestsAnAdThatFallsBackToStartApp() {
		assertEquals(1, ads());
	}

	@Test
	public void ringButtonsPlayTheirOwnAssetLoopingAndRequestAnAd() {
		click(R.id.ring2);
		assertTrue(player.isPlaying() && player.isLooping());
		assertEquals(30000, seekBar.getMax());
		// Two requests, one on opening and one for the ring click. Ring2's 30000 maximum shows it
		// plays 1.amr, and ring30's 450000 shows 15.amr.
		assertEquals(2, ads());
		click(R.id.ring30);
		assertTrue(player.isPlaying() && player.isLooping());
		assertEquals(450000, seekBar.getMax());
	}

	@Test
	public void seekBarFollowsPlaybackAndADragSeeks() {
		int[] seeks = {0};
		click(R.id.ring2);
		player.setOnSeekCompleteListener(mp -> seeks[0]++);
		idle(5);
		int progress = seekBar.getProgress();
		assertTrue(progress > 4000 && progress <= player.getCurrentPosition());
		idle(1);
		assertEquals(progress + 1000, seekBar.getProgress());
		// Playback moving the bar must not seek the player.
		assertEquals(0, seeks[0]);
		long now = SystemClock.uptimeMillis();
		// A tap three quarters along the bar must move progress past playback and hand that same
		// value to the player as a pending seek.
		float x = seekBar.getWidth() * 0.75f, y = seekBar.getHeight() / 2f;
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(seekBar.getProgress() > 6000);
		assertEquals(seekBar.getProgress(), host().getPendingSeek());
	}

	@Test
	public void stopPausesWithAnAdAndResumes() {
		click(R.id.ring2);
		click(R.id.stop);
		assertEquals(State.PAUSED, host().getState());
		// Opening, ring and the first stop make three requests; resuming adds none.
		assertEquals(3, ads());
		click(R.id.stop);
		assertTrue(player.isPlaying());
		assertEquals(3, ads());
	}

	@Test
	public void previousAndNextMoveTenSecondsWithinTheTrackOnlyWhilePlaying() {
		click(R.id.ring2);
		idle(7);
		// From 7000, previous clamps at 0 and next then gives 10000. Fifteen seconds later
		// previous gives 25000 - 10000 = 15000, and ten seconds after that next clamps 35000 to
		// the 30000 length.
		click(R.id.previous);
		assertEquals(0, host().getPendingSeek());
		// Lets the seek to 0 complete before next reads the position.
		idle(0);
		click(R.id.next);
		assertEquals(10000, host().getPendingSeek());
		idle(15);
		click(R.id.previous);
		assertEquals(15000, host().getPendingSeek());
		idle(10);
		click(R.id.next);
		assertEquals(30000, host().getPendingSeek());

		idle(3);
		click(R.id.stop);
		int position = player.getCurrentPosition();
		int requests = ads();
		click(R.id.previous);
		click(R.id.next);
		idle(0);
		// While paused, neither button seeks or requests an ad.
		assertEquals(position, player.getCurrentPosition());
		assertEquals(requests, ads());
	}

	@Test
	public void exitResetsOnlyAPlayingPlayerAndARingLoadsAgain() {
		click(R.id.ring2);
		click(R.id.stop);
		click(R.id.exit);
		// Exit leaves a paused player alone; once resumed, exit resets it to IDLE, and ring4 then
		// loads 2.amr, 60000 ms long.
		assertEquals(State.PAUSED, host().getState());
		click(R.id.stop);
		click(R.id.exit);
		assertEquals(State.IDLE, host().getState());
		click(R.id.ring4);
		assertTrue(player.isPlaying());
		assertEquals(60000, seekBar.getMax());
	}

	@Test
	public void backStopsPlaybackAndLeaves() {
		click(R.id.ring2);
		activity.onBackPressed();
		assertEquals(State.STOPPED, host().getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingPausesOnlyAPlayingTrackComingBackResumesItAndClosingReleases() {
		click(R.id.ring2);
		controller.pause().stop();
		assertEquals(State.PAUSED, host().getState());
		controller.start().resume();
		assertTrue(player.isPlaying());
		click(R.id.stop);
		// A track the user paused stays paused across leaving and coming back.
		controller.pause().stop().start().resume();
		assertEquals(State.PAUSED, host().getState());
		controller.pause().stop().destroy();
		assertEquals(State.END, host().getState());
		// Destroy must release the player and leave no run pending on seekHandler.
		assertFalse(activity.seekHandler.hasCallbacks(activity.run));
	}
}
