/*
 * Wraps an Audience Network rewarded video in the AdBase life cycle and reports on close whether
 * it was watched through. The flag is cleared at the impression, set when the video completes, and
 * passed to onRewardClose after onClose.
 */
package com.game.ad;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.game.wdk_android.AppActivity;

public class FacebookRewarded extends AdBase {

    private RewardedVideoAd rewardedVideoAd;
    // Set when the video completes during the current showing.
    private boolean rewarded;

    public FacebookRewarded(AppActivity appActivity, int adPosition, String key, String name, int priority) {
        super(appActivity, adPosition, name, key);

        // type 6: facebook rewarded video
        this.adType = 6;
        this.priority = priority;
        this.platform = "facebook";

        rewardedVideoAd = new RewardedVideoAd(appActivity, key);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Completion is the only event that grants the reward; a click does not.
                rewarded = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                onClose();
                // The flag still holds this showing's result, so closing before completion gives
                // false.
                onRewardClose(rewarded);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("=== ", "onError: " + name + " " + adError.getErrorCode());
                // Every error is handled as a failed load after logging the name and code.
                onLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                onLoadSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                onclick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Cleared at the impression so that an earlier showing's completion does not count
                // for this one.
                rewarded = false;
                onOpen();
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        rewardedVideoAd.loadAd();
    }

    @Override
    public void showAd() {
        super.showAd();
        if (rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        }
    }
}
