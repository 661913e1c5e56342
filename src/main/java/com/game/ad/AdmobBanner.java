/*
 * Wraps a Google anchored adaptive banner sized to the screen width and attached to the bottom of
 * the activity's frame layout when it is constructed. AdSDK shows it through showAd(), which makes
 * it visible and sends a new request, and hides it through hide(). Each load after the first ends
 * the previous display period: the listener stamps endTime, reports the period through
 * AdSDK.logAd() and starts a new one.
 */
package com.game.ad;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.game.wdk_android.AppActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBanner extends AdBase {

    private AdView adView;

    /**
     * Leaves adView null, so hide() and showAd() work only on banners made by the other
     * constructor.
     */
    public AdmobBanner() {
    }

    /**
     * Creates and attaches the view at once, so this must run on the UI thread after the
     * activity's frame layout exists.
     */
    public AdmobBanner(AppActivity appActivity, int adPosition, String key, String name, int priority) {
        super(appActivity, adPosition, name, key);

        // type 1: banner
        this.adType = 1;
        this.priority = priority;

        adView = new AdView(appActivity);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(key);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // A vertical layout with bottom gravity keeps the banner at the bottom of the frame.
        LinearLayout layout = new LinearLayout(AppActivity.instance);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.BOTTOM);
        layout.addView(adView);
        AppActivity.instance.getFrameLayOut().addView(layout);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app through the banner counts as a click for the current period.
                onclick();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                // state 3: ready
                adState = 3;
                onLoadSuccess();
                long curTime = System.currentTimeMillis();
                // A negative startTime is taken to mean no earlier load, so the first load only
                // starts the timer; loads at 1000 and 31000 ms log a 30000 ms period and restart
                // the timer at 31000.
                if (startTime < 0) {
                    startTime = curTime;
                } else {
                    endTime = curTime;
                    AdSDK.getInstance().logAd(AdmobBanner.this);
                    startTime = curTime;
                    // Reset so that a click is reported only for the period in which it happened.
                    isClicked = false;
                }
            }
        });

    }

    private AdSize getAdSize() {
        Display display = appActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp: 1080 px at density 3.0 gives a width of 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appActivity, adWidth);
    }

    @Override
    public void hide() {
        // INVISIBLE keeps the banner's space in the layout, and the view is reused by the next
        // showAd().
        adView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAd() {

        Log.d("=== ", "showAd: banner show ad");

        // Each call makes the view visible again after hide() and sends a fresh request; the view
        // shows the ad once it has loaded. Requests from the listed test devices receive test ads.
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("90E0DBEAAF2CCD11CE5BEACB96283038")
                .addTestDevice("D9B5C835AFB7FC77643BCD2F30122A7B")
                .addTestDevice("AB2B86EBC0E84E756C51AF8B639C08EE")
                .addTestDevice("DC46387F8F5E150D6B12DD57373F840F")
                .addTestDevice("A532EED8D3ADD0FD2EFC591246E211AC")
                .addTestDevice("C08DF5394BB1F4391F0BBF0FD4BF4E3C")
                .addTestDevice("9BE63C410368A97208FEFA2014EAFF73")
                .build();
        adView.loadAd(adRequest);
    }
}
