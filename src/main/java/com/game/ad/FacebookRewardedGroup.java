/*
 * Builds the single Facebook rewarded video, at standalone position 10 with priority 1, from its
 * placement id resource; AppActivity.getinstance must already be set.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;

public class FacebookRewardedGroup extends AdGroup {
    public FacebookRewardedGroup(){
        adType = 6;
        groupNum = 1;
        setAllAdsInGroup();
    }

    /**
     * One rewarded video at the Facebook standalone position 10 with priority 1.
     */
    @Override
    protected void setAllAdsInGroup() {
        adArray.add(new FacebookRewarded(AppActivity.getinstance(), 10, AppActivity.getinstance().getResources().getString(R.string.facebook_rewarded_id), "facebook_rewarded", 1));
    }
}
