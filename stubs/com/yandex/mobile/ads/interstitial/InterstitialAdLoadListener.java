// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// told when an interstitial ad has loaded.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

public interface InterstitialAdLoadListener {
	void onAdLoaded(InterstitialAd interstitialAd);

	void onAdFailedToLoad(AdRequestError error);
}
