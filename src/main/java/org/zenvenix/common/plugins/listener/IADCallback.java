/*
 * Receives ad lifecycle events (loaded, opened, closed, load failed) for reward video and
 * interstitial ads.
 */
package org.zenvenix.common.plugins.listener;

public interface IADCallback {


    // Reward video ad callback
    void onRewardVideoADLoaded();

    void onRewardVideoADOpen();

    void onRewardVideoADClose();

    /**
     * Only reward videos report completion; interstitials have no matching event.
     */
    void onRewardVideoADCompleted();

    void onRewardVideoADLoadFailed();

    // Interstitial ad callback
    void onInterstitialADLoaded();

    void onInterstitialADLoadFailed();

    void onInterstitialADOpen();

    void onInterstitialADClose();

}
