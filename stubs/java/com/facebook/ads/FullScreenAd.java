/*
 * Forwards load, open and click events; failures always report no-fill, unlike the real SDK.
 */
package com.facebook.ads;

import android.content.Context;

import standin.StandInAd;

/**
 * Stand-in: what Facebook Audience Network's interstitial and rewarded video ads share; see
 * StandInAd.
 */
abstract class FullScreenAd<L extends AdListener> extends StandInAd implements Ad {
    L adListener;

    FullScreenAd(Context context, String placementId) {
        super(context);
        adUnitId = placementId;
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        load();
    }

    public boolean isAdLoaded() {
        return isLoaded();
    }

    @Override
    protected void onLoaded() {
        adListener.onAdLoaded(this);
    }

    @Override
    protected void onFailed() {
        adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE));
    }

    @Override
    protected void onOpened() {
        adListener.onLoggingImpression(this);
    }

    @Override
    protected void onClicked() {
        adListener.onAdClicked(this);
    }
}
