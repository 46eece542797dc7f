// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// an interstitial or rewarded ad request for one ad unit.
package com.yandex.mobile.ads.common;

public class AdRequestConfiguration {
	public static class Builder {
		public Builder(String adUnitId) {
		}

		public AdRequestConfiguration build() {
			return new AdRequestConfiguration();
		}
	}
}
