package com.game.wdk_android;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.game.ad.AdSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static AppActivity instance;

    /**
     * True once the player owns the "no ads" purchase; nothing in the project sells it.
     */
    public boolean noAdOwned = false;

    public static AppActivity getinstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AdSDK.getInstance().init(this);
        AdSDK.getInstance().loadAllAds();
    }

    public FrameLayout getFrameLayOut() {
        return mFrameLayout;
    }
}
