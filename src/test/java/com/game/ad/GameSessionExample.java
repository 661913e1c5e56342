package com.game.ad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;

/**
 * The start: Android launches AppActivity, the loads answer, then the game plays its part once.
 * Every log line is printed as it comes, the game's (tag MyGame) among them.
 * Run with: mvn -B test -Dtest=GameSessionExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameSessionExample {

    @Test
    public void session() {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        AdSDK sdk = AdSDK.getInstance();
        System.out.println("ready: loading " + AdSDK.isLoadingAdReady() + ", game over " + AdSDK.isGameOverAdReady()
                + ", back-to-front " + AdSDK.isBackgroundAdReady() + ", rewarded " + AdSDK.isRewardedReady());

        sdk.showAd(1, 1);
        shadowOf(getMainLooper()).idle();

        sdk.showAd(4, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        System.out.println("after the close: game over ready " + AdSDK.isGameOverAdReady());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("3 s later: game over ready " + AdSDK.isGameOverAdReady());

        sdk.showAd(9, 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        // The next rewarded video is closed after one second: no reward.
        sdk.showAd(9, 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(getMainLooper()).idle();

        // A waterfall whose first ad has an empty unit id: it fails, and the next one loads.
        AdPositionGroup waterfall = new GameOverGroup();
        waterfall.sortGroup(new ArrayList<>(List.of(new AdmobInterstitial(activity, 4, "", "empty_id", 2),
                new AdmobInterstitial(activity, 4, activity.getString(R.string.admob_interstitial_id), "next", 1))));
        waterfall.loadAds();
        shadowOf(getMainLooper()).idle();
        System.out.println("advertising id: " + sdk.idfa);
    }
}
