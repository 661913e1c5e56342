/*
 * Wraps a Google Mobile Ads rewarded video in the AdBase life cycle and reports on close whether
 * the reward came. The rewarded flag is cleared when the video opens, set by onRewarded, and
 * passed to onRewardClose after onClose.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardVideo extends AdBase {

    private RewardedVideoAd rewardedVideoAd;
    // Set when the reward comes during the current showing.
    private boolean rewarded;

    public AdmobRewardVideo(AppActivity appActivity, int adPosition, String key, String name, int priority) {
        super(appActivity, adPosition, name, key);

        // type 3: admob rewarded video
        this.adType = 3;
        this.priority = priority;

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(appActivity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                onLoadSuccess();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                onLoadFailed();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // Cleared here so that a reward from an earlier showing cannot carry into this
                // one.
                rewarded = false;
                onOpen();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                onclick();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                onClose();
                // Runs after onClose with the flag of this showing; a video closed before
                // onRewarded gives false.
                onRewardClose(rewarded);
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The unit id goes with each load request, instead of being fixed on the SDK object as the
        // interstitial does.
        rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    @Override
    public void showAd() {
        super.showAd();
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }
}
