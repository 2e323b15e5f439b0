// Stand-in for the Appodeal ad SDK's native ad callbacks.
package com.appodeal.ads;

import java.util.List;

public interface NativeCallbacks {
	void onNativeLoaded(List<NativeAd> nativeAds);

	void onNativeFailedToLoad();

	void onNativeClicked(NativeAd nativeAd);

	void onNativeShown(NativeAd nativeAd);
}
