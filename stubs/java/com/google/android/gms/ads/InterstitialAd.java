/*
 * Ignores AdRequest; every failure gives ERROR_CODE_INVALID_REQUEST, whereas the SDK sends
 * requests and varies codes.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInAd;

/**
 * Stand-in for Google Mobile Ads' (SDK 19) interstitial; see StandInAd.
 */
public class InterstitialAd extends StandInAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        load();
    }

    @Override
    protected void onLoaded() {
        adListener.onAdLoaded();
    }

    @Override
    protected void onFailed() {
        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }

    @Override
    protected void onOpened() {
        adListener.onAdOpened();
    }

    @Override
    protected void onClicked() {
        adListener.onAdLeftApplication();
    }

    @Override
    protected void onClosed() {
        adListener.onAdClosed();
    }
}
