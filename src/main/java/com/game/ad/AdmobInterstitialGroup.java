/*
 * Builds the Admob interstitials for positions 2, 4 and 6 from one unit id resource;
 * AppActivity.getinstance must already be set, as onCreate does before the ads start.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;

public class AdmobInterstitialGroup extends AdGroup {
    public AdmobInterstitialGroup(){
        adType = 2;
        groupNum = 3;
        // Runs last, so adType and groupNum are set first.
        setAllAdsInGroup();
    }

    /**
     * One interstitial each at positions 2, 4 and 6, priority 1 each.
     */
    @Override
    protected void setAllAdsInGroup() {
        String key = AppActivity.getinstance().getResources().getString(R.string.admob_interstitial_id);
        for (int position : new int[]{2, 4, 6}) {
            adArray.add(new AdmobInterstitial(AppActivity.getinstance(), position, key, "admob_interstitial_" + position, 1));
        }
    }
}
