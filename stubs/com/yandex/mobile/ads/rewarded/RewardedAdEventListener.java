// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// a rewarded ad's events.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
	void onAdShown();

	void onAdFailedToShow(AdError adError);

	void onAdDismissed();

	void onRewarded(Reward reward);

	void onAdImpression(ImpressionData impressionData);

	void onAdClicked();
}
