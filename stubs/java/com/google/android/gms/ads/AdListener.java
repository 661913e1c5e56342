package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' (SDK 19) listener of a banner or interstitial.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
