/*
 * Builds the single Google banner group: type 1, group number 1, holding one AdmobBanner at
 * position 1 with priority 1 and the unit id from resources.
 */
package com.game.ad;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;

public class AdmobBannerGroup extends AdGroup {
    public AdmobBannerGroup(){
        adType = 1;
        groupNum = 1;
        setAllAdsInGroup();
    }

    @Override
    protected void setAllAdsInGroup() {
        adArray.add(new AdmobBanner(AppActivity.getinstance(),1, AppActivity.getinstance().getResources().getString(R.string.admob_banner_id),"admob_banner",1));
    }
}
