package com.game.ad;

import java.util.ArrayList;

/**
 * The ads of one network and ad type. Each subclass's constructor sets adType and groupNum, then
 * calls setAllAdsInGroup to fill adArray.
 */
public abstract class AdGroup {
    protected int adType;
    protected int groupNum;
    protected ArrayList<AdBase> adArray = new ArrayList<>();

    protected abstract void setAllAdsInGroup();

    public ArrayList<AdBase> getAdArray() {
        return adArray;
    }
}
