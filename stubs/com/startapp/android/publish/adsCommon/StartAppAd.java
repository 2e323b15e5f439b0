// Stand-in for the StartApp ad SDK: with no ad network here, showing an ad only logs it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	/**
	 * Only logs here, where the real SDK shows an ad.
	 */
	public static void showAd(Context context) {
		Log.i("StartAppAd", "showAd: no ad network, nothing shown");
	}
}
