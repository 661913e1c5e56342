/*
 * Waterfall for position 1; the name tags its loadAds and onSuccess logs.
 */
package com.game.ad;

public class BannerGroup extends AdPositionGroup {
    public BannerGroup(){
        adPosition = 1;
        positionName = "BannerGroup";
    }
}
