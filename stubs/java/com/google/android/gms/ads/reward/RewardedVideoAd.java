/*
 * Ignores AdRequest and gives a reward without type or amount, whereas the SDK sends requests and
 * sets both.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.StandInAd;

/**
 * Stand-in for Google Mobile Ads' (SDK 19) rewarded video; see StandInAd.
 */
public class RewardedVideoAd extends StandInAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        super(context);
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        this.adUnitId = adUnitId;
        load();
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onFailed() {
        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }

    @Override
    protected void onOpened() {
        listener.onRewardedVideoAdOpened();
    }

    @Override
    protected void onClicked() {
        listener.onRewardedVideoAdLeftApplication();
    }

    @Override
    protected void onClosed() {
        listener.onRewardedVideoAdClosed();
    }

    @Override
    protected void onRewarded() {
        listener.onRewarded(new RewardItem() {
        });
    }
}
