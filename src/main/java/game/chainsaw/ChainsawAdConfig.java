/*
 * Supplies the banner, interstitial and rewarded ad unit ids. Each one is built by passing two
 * string parts to the inherited join.
 */
package game.chainsaw;

import ads.AdManager;

public class ChainsawAdConfig extends AdManager.AdConfig {

    @Override
    public String bannerUnitId() {
        return join("R-M-XXXX", "XXXX-1");
    }

    @Override
    public String interstitialUnitId() {
        return join("R-M-XXXXX", "XXX-2");
    }

    @Override
    public String rewardedUnitId() {
        return join("R-M-XXXXX", "XXX-3");
    }
}
