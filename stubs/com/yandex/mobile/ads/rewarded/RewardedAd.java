// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// show reports onAdShown, onRewarded and onAdDismissed at once, in that order.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public class RewardedAd {
	private RewardedAdEventListener listener;

	public void setAdEventListener(RewardedAdEventListener listener) {
		this.listener = listener;
	}

	public void show(Activity activity) {
		RewardedAdEventListener l = listener;
		l.onAdShown();
		l.onRewarded(new Reward());
		l.onAdDismissed();
	}
}
