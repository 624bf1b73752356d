package org.zenvenix.common.plugins.base;

/**
 * Callers should check the matching ready method before calling a show method.
 */
public interface IADPlugin {
    // Shows a reward video ad
    void showRewardVideo();

    // Whether a reward video ad is ready to be shown
    boolean isRewardVideoReady();

    // Shows an interstitial ad
    void showInterstitialAD();

    // Whether an interstitial ad is ready to be shown
    boolean isInterstitialReady();
}
