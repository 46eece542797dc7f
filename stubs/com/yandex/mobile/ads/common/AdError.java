// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// why an ad failed to show.
package com.yandex.mobile.ads.common;

public class AdError {
}
