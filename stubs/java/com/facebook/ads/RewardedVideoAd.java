package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's rewarded video ad; see StandInAd.
 */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    protected void onClosed() {
        adListener.onRewardedVideoClosed();
    }

    @Override
    protected void onRewarded() {
        adListener.onRewardedVideoCompleted();
    }
}
