// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// show reports onAdShown, onAdImpression and onAdDismissed at once, in that order.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {
	private InterstitialAdEventListener listener;

	public void setAdEventListener(InterstitialAdEventListener listener) {
		this.listener = listener;
	}

	public void show(Activity activity) {
		InterstitialAdEventListener l = listener;
		l.onAdShown();
		l.onAdImpression(null);
		l.onAdDismissed();
	}
}
