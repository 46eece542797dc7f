// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// an interstitial ad's events.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
	void onAdShown();

	void onAdDismissed();

	void onAdFailedToShow(AdError adError);

	void onAdImpression(ImpressionData impressionData);

	void onAdClicked();
}
