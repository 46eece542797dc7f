// Stand-in for the Yandex Mobile Ads SDK (not served on Maven Central; ads are a service that is not rebuilt):
// the reward a watched rewarded ad grants.
package com.yandex.mobile.ads.rewarded;

public class Reward {
}
