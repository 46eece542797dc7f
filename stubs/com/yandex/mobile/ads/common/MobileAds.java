// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// keeps the user's consent and reports initialization done at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public class MobileAds {
	private static boolean userConsent;

	public static void setUserConsent(boolean consent) {
		userConsent = consent;
	}

	public static void initialize(Context context, InitializationListener listener) {
		listener.onInitializationCompleted();
	}
}
