// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// told when MobileAds.initialize has finished.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
	void onInitializationCompleted();
}
