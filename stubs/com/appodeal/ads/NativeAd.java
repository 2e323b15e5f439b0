// Stand-in for the Appodeal ad SDK's native ad; none is ever loaded here.
package com.appodeal.ads;

public interface NativeAd {
}
