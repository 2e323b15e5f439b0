/*
 * Full-screen menu screen that starts two ad SDKs when created, shows one ad, and wires the
 * ringtone button to its screen. loadAd picks a random branch and caches an Appodeal ad, and the
 * callback it registers shows that ad once it loads. On a failed load the callback calls
 * loadAirPush, which shows a StartApp ad instead.
 */
package net.zalvarex.samy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;
import java.util.Random;

public class MainPanelActivity extends Activity {
	Button tones, wallpaper, sebha, live_bt, radio, moshaf, video, hisn,
			articles, ryad, hospital, es, sehr, kotab, kes;
	public Intent k;
	Intent intent;
	magicClass mag;
	boolean scaled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_panel);

		// StartApp is initialised before loadAd because every failure callback in loadAd leads to
		// StartAppAd.showAd.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		loadAd();
		tones = (Button) findViewById(R.id.ring);
		tones.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(getApplicationContext(),
						MainRingtonesActivity.class);
				// With CLEAR_TOP, if the ringtone screen is already in the task, the activities
				// above it are closed instead of stacking another copy on top.
				startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (!scaled) {
			mag = new magicClass();
			mag.scaleContents(findViewById(R.id.mv2),
					findViewById(R.id.con2));
			scaled = true;
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	public void loadAd() {
		String app_key = "YOUR_APPODEAL_APP_KEY";
		// This first initialize uses type value 769; each branch below initializes again with its
		// own value before caching.
		Appodeal.initialize(this, app_key, 769);
		Random rn = new Random();

		// nextInt(4) gives 0 to 3, so num is 1 to 4. Branches 1, 2 and 4 run identical code, so
		// that path is taken three times in four and the 512 path once in four.
		int num = rn.nextInt(4) + 1;
		if (num == 1) {
			// With auto-caching off for this type, loading happens through the explicit cache call
			// below.
			Appodeal.setAutoCache(1, false);
			Appodeal.initialize(this, app_key, 1);
			Appodeal.cache(this, 1);

			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {

				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					// The ad is shown as soon as it finishes loading, with no user action needed.
					Appodeal.show(MainPanelActivity.this, 1);
				}

				@Override
				public void onInterstitialFailedToLoad() {
					// A failed load falls back to a StartApp ad, so the user still gets an ad from
					// the other network.
					loadAirPush();
				}

				@Override
				public void onInterstitialShown() {

				}

				@Override
				public void onInterstitialClicked() {

				}

				@Override
				public void onInterstitialClosed() {

				}
			});

		} else if (num == 2) {

			Appodeal.setAutoCache(1, false);
			Appodeal.initialize(this, app_key, 1);
			Appodeal.cache(this, 1);

			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {

				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					Appodeal.show(MainPanelActivity.this, 1);
				}

				@Override
				public void onInterstitialFailedToLoad() {
					loadAirPush();
				}

				@Override
				public void onInterstitialShown() {

				}

				@Override
				public void onInterstitialClicked() {

				}

				@Override
				public void onInterstitialClosed() {

				}
			});

		} else if (num == 3) {

			Appodeal.setAutoCache(512, false);
			Appodeal.initialize(this, app_key, 512);
			Appodeal.cache(this, 512);

			Appodeal.setNativeCallbacks(new NativeCallbacks() {

				@Override
				public void onNativeLoaded(List<NativeAd> nativeAds) {
					// This branch registers native callbacks and shows type 512 once the native
					// ads arrive, with the same StartApp fallback on failure.
					Appodeal.show(MainPanelActivity.this, 512);
				}

				@Override
				public void onNativeFailedToLoad() {
					loadAirPush();
				}

				@Override
				public void onNativeClicked(NativeAd nativeAd) {
				}

				@Override
				public void onNativeShown(NativeAd nativeAd) {

				}
			});

		} else if (num == 4) {
			Appodeal.setAutoCache(1, false);
			Appodeal.initialize(this, app_key, 1);
			Appodeal.cache(this, 1);

			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {

				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					Appodeal.show(MainPanelActivity.this, 1);
				}

				@Override
				public void onInterstitialFailedToLoad() {

					loadAirPush();

				}

				@Override
				public void onInterstitialShown() {

				}

				@Override
				public void onInterstitialClicked() {

				}

				@Override
				public void onInterstitialClosed() {

				}
			});
		}
	}

	public void loadAirPush() {
		// Shows a StartApp ad right away; this depends on StartAppSDK.init in onCreate having
		// already run.
		StartAppAd.showAd(this);
	}
}
