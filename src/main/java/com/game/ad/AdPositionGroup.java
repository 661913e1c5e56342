package com.game.ad;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The ads of one position list, sorted by priority. loadAds starts a waterfall at the highest
 * priority; each failed load moves it to the next ad below, and a successful load ends it.
 */
public class AdPositionGroup {

    private static final String TAG = "===AdPositionGroup===";
    public int adPosition;
    public String positionName;
    private ArrayList<AdBase> ads = new ArrayList<>();

    public void sortGroup(ArrayList<AdBase> adArray) {
        // Ascending by AdBase.compareTo, so the highest priority is last.
        Collections.sort(adArray);
        ads = adArray;
        for (AdBase ad : ads) {
            ad.positionGroup = this;
        }
    }

    public void loadAds() {
        Log.d(TAG, "loadAds: " + positionName);
        if (!ads.isEmpty()) {
            ads.get(ads.size() - 1).loadAd();
        }
    }

    public void onFailed(AdBase ad) {
        int next = ads.indexOf(ad) - 1;
        if (next >= 0) {
            ads.get(next).loadAd();
        }
    }

    public void onSuccess() {
        Log.d(TAG, "onSuccess: " + positionName);
    }
}
