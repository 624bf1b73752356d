package com.auto.adListener;

/**
 * Stand-in for the ad service's reward video listener (an ad service, not served); the names are
 * spelled as GameActitity implements them.
 */
public interface RewardedVideoListener {
    void rewaredVideoReady();

    void rewaredVideoCompleted();

    void rewardVideoFailed();
}
