// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// what an impression recorded.
package com.yandex.mobile.ads.common;

public class ImpressionData {
}
