/*
 * Builds the single Admob rewarded video, at position 9 with priority 1, from its unit id
 * resource; AppActivity.getinstance must already be set.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;

public class AdmobRewardVideoGroup extends AdGroup {
    public AdmobRewardVideoGroup(){
        adType = 3;
        groupNum = 1;
        setAllAdsInGroup();
    }

    /**
     * One rewarded video at position 9 with priority 1.
     */
    @Override
    protected void setAllAdsInGroup() {
        adArray.add(new AdmobRewardVideo(AppActivity.getinstance(), 9, AppActivity.getinstance().getResources().getString(R.string.admob_rewarded_id), "admob_reward_video", 1));
    }
}
