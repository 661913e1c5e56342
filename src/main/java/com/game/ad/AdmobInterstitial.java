/*
 * Wraps a Google Mobile Ads interstitial in the AdBase life cycle. The constructor builds the SDK
 * ad for one unit id and turns each listener event into the matching AdBase hook. loadAd and
 * showAd run the base step before the SDK call.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends AdBase {

    private InterstitialAd interstitialAd;

    public AdmobInterstitial(AppActivity appActivity, int adPosition, String key, String name, int priority) {
        // AdBase takes the name before the key, the reverse of this constructor's order.
        super(appActivity, adPosition, name, key);

        // type 2: admob interstitial
        this.adType = 2;
        this.priority = priority;

        interstitialAd = new InterstitialAd(appActivity);
        interstitialAd.setAdUnitId(key);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onClose();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                onLoadFailed();
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app is what counts as a click here.
                onclick();
            }

            @Override
            public void onAdOpened() {
                onOpen();
            }

            @Override
            public void onAdLoaded() {
                onLoadSuccess();
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showAd() {
        super.showAd();
        // An ad that has not loaded gets only the base showAd step.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
