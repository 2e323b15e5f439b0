/*
 * Plays looping ringtone clips bundled as app assets on a full-screen screen, with a seek bar,
 * pause and resume, ten-second skip buttons and a reset button, and shows ads along the way. Each
 * ring button passes an asset name to playAudio, which reloads the single shared MediaPlayer and
 * sets the seek bar's maximum to the clip's duration in milliseconds. A Handler-driven runnable
 * copies the player's position into the seek bar once a second, while user drags on the bar seek
 * the player. Ring buttons, and the transport buttons while a clip plays, call loadAd, which picks
 * an Appodeal ad at random and falls back to StartApp when loading fails. Lifecycle callbacks
 * pause, resume and release the player.
 */
package net.zalvarex.samy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.List;
import java.util.Random;

@SuppressLint("NewApi")
public class MainRingtonesActivity extends Activity {

	/**
	 * The one player every handler shares: created in onCreate, reset for each clip in playAudio
	 * and released in onDestroy.
	 */
	MediaPlayer mPlayer;
	SeekBar seek_bar;
	Button pause, exit, previous, next;
	ContentResolver mCr;
	private InterstitialAd interstitial;
	AdRequest adRequest;
	LinearLayout layout;
	Activity act;
	String name, title;
	Intent i;
	magicClass mag;
	boolean scaled = false;
	Handler seekHandler = new Handler();
	/**
	 * Position in milliseconds, read by the skip buttons; each press overwrites it, so it carries
	 * nothing between presses.
	 */
	int currentPosition = 0;
	/**
	 * Set in onPause to whether the player was playing at that moment, and read by onResume to
	 * decide whether to restart it.
	 */
	public boolean playPause;
	/**
	 * Only the even-numbered fields ring2 to ring30 are bound in onCreate, each to clip n/2; for
	 * example, ring14 plays 7.amr.
	 */
	Button ring1, ring2, ring3, ring4, ring5, ring6, ring7, ring8, ring9,
			ring10, ring11, ring12, ring13, ring14, ring15, ring16, ring17,
			ring18, ring19, ring20, ring21, ring22, ring23, ring24, ring25,
			ring26, ring27, ring28, ring29, ring30, ring31, ring32, ring33,
			ring34, ring35, ring36, ring38, ring40, ring42, ring44, ring46,
			ring48, ring50, ring52, ring54, ring56, ring58, ring60;
	/**
	 * Kept as a single field so that seekUpdation can re-post this same instance and onDestroy can
	 * remove it.
	 */
	Runnable run = new Runnable() {
		@Override
		public void run() {
			seekUpdation();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_ringtone);
		act = this;
		adRequest = new AdRequest.Builder().build();
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(adRequest);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		loadAd();

		// The player stays idle with no data source until a ring button is pressed.
		mPlayer = new MediaPlayer();
		seek_bar = (SeekBar) findViewById(R.id.seek_bar);
		seek_bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Programmatic setProgress calls from seekUpdation also reach this listener with
				// fromUser false. Without this check, every tick would seek the player to where it
				// already is.
				if (fromUser) {
					// Progress is in milliseconds because playAudio sets the bar's max to the clip
					// duration.
					mPlayer.seekTo(progress);
				}
			}
		});
		// Starts the refresh loop, which re-posts itself until onDestroy removes it.
		seekUpdation();
		pause = (Button) findViewById(R.id.stop);
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A playing clip pauses and triggers an ad. Otherwise start is called, which
				// resumes a paused clip.
				if (mPlayer.isPlaying()) {
					loadAd();
					mPlayer.pause();
				} else {
					mPlayer.start();
				}
			}
		});
		exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer.isPlaying()) {
					loadAd();
					// Reset returns the player to idle and drops its clip, so sound comes back
					// only after a ring button is chosen again.
					mPlayer.reset();

				}
			}
		});
		previous = (Button) findViewById(R.id.previous);
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer.isPlaying()) {
					loadAd();
					if (mPlayer != null) {
						currentPosition = mPlayer.getCurrentPosition();
						// Rewinds ten seconds, clamped at zero. At 4000 ms the difference is
						// negative, so it seeks to 0; at 25000 ms it seeks to 15000.
						if (currentPosition - 10000 >= 0) {
							mPlayer.seekTo(currentPosition - 10000);
						} else {
							mPlayer.seekTo(0);
						}
					}

				}
			}
		});
		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPlayer.isPlaying()) {
					loadAd();
					if (mPlayer != null) {
						currentPosition = mPlayer.getCurrentPosition();
						// Skips ten seconds forward, clamped to the duration. With a 30000 ms clip
						// at 25000 ms, 35000 is too far, so it seeks to 30000.
						if (currentPosition + 10000 <= mPlayer.getDuration()) {
							mPlayer.seekTo(currentPosition + 10000);
						} else {
							mPlayer.seekTo(mPlayer.getDuration());
						}
					}

				}
			}
		});

		// Each ring button plays its clip first and then requests an ad; the buttons below repeat
		// this pattern.
		ring2 = (Button) findViewById(R.id.ring2);
		ring2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("1.amr");
				loadAd();
			}
		});

		ring4 = (Button) findViewById(R.id.ring4);
		ring4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("2.amr");
				loadAd();
			}
		});
		ring6 = (Button) findViewById(R.id.ring6);
		ring6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("3.amr");
				loadAd();
			}
		});
		ring8 = (Button) findViewById(R.id.ring8);
		ring8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("4.amr");
				loadAd();
			}
		});
		ring10 = (Button) findViewById(R.id.ring10);
		ring10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("5.amr");
				loadAd();
			}
		});
		ring12 = (Button) findViewById(R.id.ring12);
		ring12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("6.amr");
				loadAd();
			}
		});
		ring14 = (Button) findViewById(R.id.ring14);
		ring14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("7.amr");
				loadAd();
			}
		});
		ring16 = (Button) findViewById(R.id.ring16);
		ring16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("8.amr");
				loadAd();
			}
		});
		ring18 = (Button) findViewById(R.id.ring18);
		ring18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("9.amr");
				loadAd();
			}
		});
		ring20 = (Button) findViewById(R.id.ring20);
		ring20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("10.amr");
				loadAd();
			}
		});
		ring22 = (Button) findViewById(R.id.ring22);
		ring22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("11.amr");
				loadAd();
			}
		});
		ring24 = (Button) findViewById(R.id.ring24);
		ring24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("12.amr");
				loadAd();
			}
		});
		ring26 = (Button) findViewById(R.id.ring26);
		ring26.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("13.amr");
				loadAd();
			}
		});

		ring28 = (Button) findViewById(R.id.ring28);
		ring28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("14.amr");
				loadAd();
			}
		});
		ring30 = (Button) findViewById(R.id.ring30);
		ring30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playAudio("15.amr");
				loadAd();
			}
		});


	}

	public void playAudio(String name) {
		// A paused or prepared player must be reset before a new data source is set
		mPlayer.reset();
		try {
			// openFd returns a descriptor into the package with an offset and a length, so
			// setDataSource needs all three to read just this clip. openFd only works for assets
			// stored uncompressed.
			AssetFileDescriptor descriptor = getApplicationContext()
					.getAssets().openFd(name);
			mPlayer.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			// The descriptor can be closed once setDataSource has returned.
			descriptor.close();
			// prepare runs synchronously, so getDuration below is valid once it returns.
			mPlayer.prepare();
			mPlayer.setLooping(true);
			mPlayer.start();
			mPlayer.setVolume(3.0f, 3.0f);
			// The bar's max equals the duration in milliseconds, so bar progress and seekTo use
			// the same units.
			seek_bar.setMax(mPlayer.getDuration());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
  
	public void onBackPressed() {
		// Stops a playing clip before the screen closes. A paused clip is left alone until
		// onDestroy releases it.
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// Leaving the screen (home, rotation) pauses a playing track; onResume starts it again.
		playPause = mPlayer.isPlaying();
		if (playPause) {
			mPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// playPause is false until the first onPause, so the first resume after onCreate starts
		// nothing.
		if (playPause) {
			mPlayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the seek bar updates before the player they read is released.
		seekHandler.removeCallbacks(run);
		mPlayer.release();
		super.onDestroy();
	}

	// Shows a randomly chosen Appodeal ad type, falling back to StartApp if it fails to load
	public void loadAd() {
		String app_key = "YOUR_APPODEAL_APP_KEY";
		// Appodeal is initialised on every call, and the chosen branch below initialises it again
		// with the type value it then caches and shows.
		Appodeal.initialize(this, app_key, 769);
		Random rn = new Random();
		// num is 1 to 4 with equal odds. Branches 1, 2 and 4 follow the same interstitial-callback
		// path, three times in four, and branch 3 uses native callbacks one time in four.
		int num = rn.nextInt(4) + 1;
		if (num == 1) {
			// Auto-caching is turned off so that the explicit cache call drives loading; the
			// callback then shows the ad only after it has loaded.
			Appodeal.setAutoCache(1, false);
			Appodeal.initialize(this, app_key, 1);
			Appodeal.cache(this, 1);
			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					Appodeal.show(MainRingtonesActivity.this, 1);
				}
				@Override
				public void onInterstitialFailedToLoad() {
					// A failed load falls back to a StartApp ad.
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
					Appodeal.show(MainRingtonesActivity.this, 1);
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
			// The same flow as the other branches, using the type value that goes with the native
			// callbacks registered below.
			Appodeal.setAutoCache(512, false);
			Appodeal.initialize(this, app_key, 512);
			Appodeal.cache(this, 512);
			Appodeal.setNativeCallbacks(new NativeCallbacks() {
				@Override
				public void onNativeFailedToLoad() {
					loadAirPush();
				}

				@Override
				public void onNativeClicked(NativeAd nativeAd) {}

				@Override
				public void onNativeShown(NativeAd nativeAd) {}

				@Override
				public void onNativeLoaded(List<NativeAd> nativeAds) {
					// Shows as soon as any native ads arrive.
					Appodeal.show(MainRingtonesActivity.this, 512);
				}
			});
		} else if (num == 4) {
			Appodeal.setAutoCache(1, false);
			Appodeal.initialize(this, app_key, 1);
			Appodeal.cache(this, 1);
			Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
				@Override
				public void onInterstitialLoaded(boolean isPrecache) {
					Appodeal.show(MainRingtonesActivity.this, 1);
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

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * This re-posts itself every 1000 ms from onCreate until onDestroy, so the seek bar follows
	 * playback at one-second granularity while the screen exists.
	 */
	public void seekUpdation() {
		// Progress is in milliseconds, matching the max set in playAudio.
		seek_bar.setProgress(mPlayer.getCurrentPosition());
		seekHandler.postDelayed(run, 1000);
	}

	public void loadAirPush() {
		// Shows a StartApp ad; it is called from the failure callbacks in loadAd.
		StartAppAd.showAd(this);
	}

}
