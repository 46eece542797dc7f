// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// a banner ad request.
package com.yandex.mobile.ads.common;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
