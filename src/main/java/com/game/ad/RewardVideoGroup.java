/*
 * Waterfall for position 9; the name tags its loadAds and onSuccess logs.
 */
package com.game.ad;

public class RewardVideoGroup extends AdPositionGroup {
    public RewardVideoGroup(){
        adPosition = 9;
        positionName = "RewardVideoGroup";
    }
}
