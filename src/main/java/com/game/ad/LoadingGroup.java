/*
 * Waterfall for position 2; the name tags its loadAds and onSuccess logs.
 */
package com.game.ad;

public class LoadingGroup extends AdPositionGroup {
    public LoadingGroup(){
        adPosition = 2;
        positionName = "LoadingGroup";
    }
}
