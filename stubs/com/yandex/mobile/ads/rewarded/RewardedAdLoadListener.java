// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// told when a rewarded ad has loaded.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
	void onAdLoaded(RewardedAd rewardedAd);

	void onAdFailedToLoad(AdRequestError error);
}
