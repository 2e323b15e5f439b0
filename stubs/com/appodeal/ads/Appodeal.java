// Stand-in for the Appodeal ad SDK, which can't be had here. There is no ad network, so every
// cache request fails to load, reported later on the main thread as the SDK reports it.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Appodeal {
	private static InterstitialCallbacks interstitialCallbacks;
	private static NativeCallbacks nativeCallbacks;

	public static void initialize(Activity activity, String appKey, int adTypes) {
	}

	public static void setAutoCache(int adTypes, boolean autoCache) {
	}

	public static void cache(Activity activity, final int adTypes) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if ((adTypes & 1) != 0 && interstitialCallbacks != null) {
					interstitialCallbacks.onInterstitialFailedToLoad();
				}
				if ((adTypes & 512) != 0 && nativeCallbacks != null) {
					nativeCallbacks.onNativeFailedToLoad();
				}
			}
		});
	}

	public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
		interstitialCallbacks = callbacks;
	}

	public static void setNativeCallbacks(NativeCallbacks callbacks) {
		nativeCallbacks = callbacks;
	}

	/**
	 * Always false, unlike the real SDK, which shows loaded ads.
	 */
	public static boolean show(Activity activity, int adTypes) {
		return false;
	}
}
