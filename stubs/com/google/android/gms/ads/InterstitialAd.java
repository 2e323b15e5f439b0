// Stand-in for Google Mobile Ads' interstitial: with no ad network, none is ever loaded.
package com.google.android.gms.ads;

public class InterstitialAd {
	/**
	 * Always false here; the real ad reports true once one has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
