/*
 * Waterfall for position 6; the name tags its loadAds and onSuccess logs.
 */
package com.game.ad;

public class BackFrontGroup extends AdPositionGroup {
    public BackFrontGroup(){
        adPosition = 6;
        positionName = "BackFrontGroup";
    }
}
