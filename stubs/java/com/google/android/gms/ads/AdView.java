package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandInAd;

/**
 * Stand-in for Google Mobile Ads' (SDK 19) banner view: a load answers as StandInAd's do, and once
 * loaded the view shows the placeholder, a tap on which is reported as onAdLeftApplication.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        StandInAd.answerLoad(adUnitId, () -> {
            if (getChildCount() == 0) {
                float density = getResources().getDisplayMetrics().density;
                addView(StandInAd.placeholder(getContext(), v -> adListener.onAdLeftApplication()),
                        new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            }
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
    }
}
