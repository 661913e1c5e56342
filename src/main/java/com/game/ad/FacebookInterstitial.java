/*
 * Wraps an Audience Network interstitial in the AdBase life cycle. The listener turns dismissal
 * into onClose, any error into onLoadFailed, the impression into onOpen and a click into onclick.
 * loadAd and showAd run the base step before the SDK call.
 */
package com.game.ad;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.game.wdk_android.AppActivity;

public class FacebookInterstitial extends AdBase {

    private InterstitialAd interstitialAd;

    public FacebookInterstitial(AppActivity appActivity, int adPosition, String key, String name, int priority) {
        super(appActivity, adPosition, name, key);

        // type 4: facebook interstitial
        this.adType = 4;
        this.priority = priority;
        // Read by logAd as the advertising_operator value, which the tests expect to be facebook.
        this.platform = "facebook";

        interstitialAd = new InterstitialAd(appActivity, key);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                onClose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every onError, whatever its code, is handled as a failed load after logging the
                // name and code.
                Log.d("=== ", "onError: " + name + " " + adError.getErrorCode());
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
                // The impression is what marks this ad as opened.
                onOpen();
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        interstitialAd.loadAd();
    }

    @Override
    public void showAd() {
        super.showAd();
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
