/*
 * Builds the Facebook interstitials for the standalone positions 3, 5 and 7 from one placement id
 * resource; AppActivity.getinstance must already be set.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;

public class FacebookInterstitialGroup extends AdGroup {
    public FacebookInterstitialGroup(){
        adType = 4;
        groupNum = 3;
        setAllAdsInGroup();
    }

    /**
     * One interstitial each at the Facebook standalone positions 3, 5 and 7, priority 1 each.
     */
    @Override
    protected void setAllAdsInGroup() {
        String key = AppActivity.getinstance().getResources().getString(R.string.facebook_interstitial_id);
        for (int position : new int[]{3, 5, 7}) {
            // The key comes before the name here, the order FacebookInterstitial expects.
            adArray.add(new FacebookInterstitial(AppActivity.getinstance(), position, key, "facebook_interstitial_" + position, 1));
        }
    }
}
