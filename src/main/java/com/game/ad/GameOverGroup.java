/*
 * Waterfall for position 4; the name tags its loadAds and onSuccess logs.
 */
package com.game.ad;

public class GameOverGroup extends AdPositionGroup {
    public GameOverGroup(){
        adPosition = 4;
        positionName = "GameOverGroup";
    }
}
