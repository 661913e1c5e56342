/*
 * Robolectric tests that launch AppActivity, whose onCreate starts AdSDK and its loads. They read
 * AdSDK's private ad lists by reflection and step the paused main looper so the stub callbacks
 * run. In these tests adState 1 follows loadAd, 2 a failed load, 3 a finished load, 4 a show and 5
 * a close. Calls reaching the game are read from the log tag MyGame.
 */
package com.game.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdSDKTest {

    /**
     * The nine private AdSDK lists; the first test checks that each holds one ad after start.
     */
    private static final String[] LISTS = {"bannerAdArray", "loadingAdArray", "gameOverAdArray", "backFrontAdArray",
            "rewardAdArray", "loadingAdArray_fb_standalone", "gameOverAdArray_fb_standalone",
            "backFrontAdArray_fb_standalone", "rewardAdArray_fb_standalone"};

    private AppActivity activity;
    private AdSDK sdk;

    /**
     * Clearing the static AdSDK.instance makes getInstance build a new SDK for this test's
     * activity rather than keep an earlier test's. idle(0) then runs the posted load callbacks
     * that the expected states rely on.
     */
    @Before
    public void start() throws Exception {
        Field instance = AdSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        sdk = AdSDK.getInstance();
        idle(0);
    }

    /**
     * Advances the paused main looper by millis, running each task due by then; idle(0) runs only
     * what is already due.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private ArrayList<AdBase> list(String name) throws Exception {
        Field field = AdSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        // Returns the live list, so a test that changes adState or priority changes what AdSDK
        // sees.
        return (ArrayList<AdBase>) field.get(sdk);
    }

    private AdBase ad(String list) throws Exception {
        return list(list).get(0);
    }

    private static List<String> myGame() {
        return ShadowLog.getLogsForTag("MyGame").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Clicks the ad view in the newest dialog before dismissing it, so the click is reported ahead
     * of the close; idle(0) lets the close callbacks run.
     */
    private static void tapAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        idle(0);
    }

    @Test
    public void startRoutesEveryAdIntoItsListAndLoadsThem() throws Exception {
        for (String name : LISTS) {
            assertEquals(name, 1, list(name).size());
            assertNotNull(name, ad(name).positionGroup);
            // The banner is the one ad not loaded at start, so it stays at 0 while the rest are
            // ready at 3.
            assertEquals(name, name.equals("bannerAdArray") ? 0 : 3, ad(name).adState);
        }
        assertEquals(5, ad("gameOverAdArray_fb_standalone").adPosition);
        assertEquals("facebook", ad("rewardAdArray_fb_standalone").platform);
        View banner = ((ViewGroup) activity.getFrameLayOut().getChildAt(0)).getChildAt(0);
        assertTrue(banner instanceof AdView);
    }

    @Test
    public void loadingSkipsLoadingListsAndReloadSkipsReadyOrLoadingPositions() throws Exception {
        for (String name : LISTS) {
            ad(name).adState = 5;
        }
        // With every ad closed, this reload leaves the loading list at 5 while game over,
        // back-to-front and rewarded become ready.
        sdk.loadAllAdsNoLoading();
        idle(0);
        assertEquals(5, ad("loadingAdArray").adState);
        assertTrue(AdSDK.isGameOverAdReady() && AdSDK.isBackgroundAdReady() && AdSDK.isRewardedReady());

        ad("gameOverAdArray").adState = 5;
        ad("gameOverAdArray_fb_standalone").adState = 1;
        ad("rewardAdArray").adState = 5;
        AdSDK.reloadAds();
        assertTrue(AdSDK.isGameOverAdLoading());
        idle(0);
        // Only the closed Admob game-over ad was reloaded. The loading Facebook one kept state 1,
        // and the Admob rewarded ad stayed closed beside its ready Facebook partner.
        assertEquals(3, ad("gameOverAdArray").adState);
        assertEquals(1, ad("gameOverAdArray_fb_standalone").adState);
        assertEquals(5, ad("rewardAdArray").adState);
    }

    @Test
    public void readyQueriesFollowStatesAndFallBackToLoadingAds() throws Exception {
        assertTrue(AdSDK.isLoadingAdReady() && AdSDK.isGameOverAdReady() && AdSDK.isBackgroundAdReady());
        assertFalse(AdSDK.isRewardedLoading() || AdSDK.isFBRewardedLoading() || AdSDK.isBackgroundLoading());
        for (String name : LISTS) {
            ad(name).adState = 5;
        }
        // With all else closed, a ready Facebook loading ad alone keeps game over and
        // back-to-front reporting ready, but not rewarded.
        ad("loadingAdArray_fb_standalone").adState = 3;
        assertTrue(AdSDK.isGameOverAdReady() && AdSDK.isBackgroundAdReady());
        assertFalse(AdSDK.isRewardedReady());
        ad("rewardAdArray_fb_standalone").adState = 1;
        assertTrue(AdSDK.isFBRewardedLoading());
    }

    @Test
    public void interstitialOpensReportsClickAndLogsOnClose() throws Exception {
        sdk.showAd(2, 8);
        assertEquals(4, ad("loadingAdArray").adState);
        tapAndClose();
        assertEquals(5, ad("loadingAdArray").adState);
        List<String> calls = myGame();
        assertEquals("interstitialShowedToJni", calls.get(0));
        assertEquals("interstitialClickedToJni", calls.get(1));
        // The third call is the logAd line: the location passed to showAd, the operator, and
        // is_click 1 from the tap.
        assertTrue(calls.get(2).startsWith("logAdToJni \"show_location\":8, \"advertising_operator\":\"admob\""));
        assertTrue(calls.get(2).endsWith("\"is_click\":1"));
        // reloadAds: the loading position still has Facebook's ready ad, so nothing reloads it.
        assertEquals(5, ad("loadingAdArray").adState);
    }

    @Test
    public void cooldownGatesInterstitialsUntilThreeSecondsAfterClose() throws Exception {
        sdk.showAd(6, 1);
        assertFalse(AdSDK.isLoadingAdReady() || AdSDK.isGameOverAdReady() || AdSDK.isBackgroundAdReady());
        assertTrue(AdSDK.isRewardedReady());
        // While the back-to-front ad shows, a loading show is refused (still 3), though the
        // game-over show below opens the Facebook ad.
        sdk.showAd(2, 1);
        assertEquals(3, ad("loadingAdArray").adState);
        sdk.showAd(4, 1);
        assertEquals(4, ad("gameOverAdArray_fb_standalone").adState);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        // After the close, 2900 ms is still not ready; 100 ms more, 3000 in all, is.
        idle(2900);
        assertFalse(AdSDK.isLoadingAdReady());
        idle(100);
        assertTrue(AdSDK.isLoadingAdReady());
    }

    @Test
    public void rewardedVideosWatchedToTheEndReward() throws Exception {
        // The Facebook rewarded ad opens first and the Admob one on the second pass;
        // ShadowLog.reset starts each pass's calls at index 0.
        for (String network : new String[]{"rewardAdArray_fb_standalone", "rewardAdArray"}) {
            ShadowLog.reset();
            sdk.showAd(9, 2);
            assertEquals(4, ad(network).adState);
            idle(5000);
            tapAndClose();
            assertEquals(List.of("rewardedShowedToJni", "rewardedClickedToJni"), myGame().subList(0, 2));
            // 5000 ms lets the stub video complete, and one line sits between the click and the
            // close, so reward 1 is at index 3.
            assertEquals("rewardedClosed 1", myGame().get(3));
        }
    }

    @Test
    public void rewardedVideoClosedEarlyGivesNoReward() throws Exception {
        sdk.showAd(9, 2);
        idle(4000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        // At 4000 ms there is no reward, and without a click one line fewer precedes the close.
        assertEquals("rewardedClosed 0", myGame().get(2));
    }

    @Test
    public void bannerLogsEachDisplayPeriodAfterTheFirstAndHides() throws Exception {
        sdk.showAd(1, 1);
        idle(0);
        // The first show only loads the banner (3) and logs nothing; the second logs a display
        // period.
        assertEquals(3, ad("bannerAdArray").adState);
        assertTrue(myGame().isEmpty());
        sdk.showAd(1, 1);
        idle(0);
        assertTrue(myGame().get(0).contains("\"show_location\":1, \"advertising_operator\":\"admob\""));
        sdk.hideBanner();
        View banner = ((ViewGroup) activity.getFrameLayOut().getChildAt(0)).getChildAt(0);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        sdk.showAd(1, 1);
        idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void logAdHandsTheJsonMembersToTheGame() throws Exception {
        AdBase ad = ad("gameOverAdArray_fb_standalone");
        ad.location = 4;
        ad.startTime = 1000;
        ad.endTime = 31000;
        ad.startTimeStr = "2026-1-2 3:4:5";
        ad.endTimeStr = "2026-1-2 3:4:35";
        sdk.logAd(ad);
        // show_duration is endTime - startTime, 31000 - 1000 = 30000.
        assertEquals(List.of("logAdToJni \"show_location\":4, \"advertising_operator\":\"facebook\", "
                + "\"show_time\":\"2026-1-2 3:4:5\", \"end_time\":\"2026-1-2 3:4:35\", \"show_duration\":30000, "
                + "\"show_count\":1, \"is_click\":0"), myGame());
    }

    @Test
    public void maxPriorityBreaksTiesByArgumentOrderAndFallsBackToLoadingAds() throws Exception {
        ArrayList<AdBase> facebook = list("gameOverAdArray_fb_standalone");
        ArrayList<AdBase> admob = list("gameOverAdArray");
        assertSame(facebook.get(0), sdk.getAdForMaxPriority(facebook, admob, true));
        admob.get(0).priority = 2;
        assertSame(admob.get(0), sdk.getAdForMaxPriority(facebook, admob, true));
        ad("loadingAdArray").priority = 5;
        // With true, a loading ad of priority 5 beats both; with false, loading ads are left out
        // and the Admob ad (priority 2) wins.
        assertSame(ad("loadingAdArray"), sdk.getAdForMaxPriority(facebook, admob, true));
        assertSame(admob.get(0), sdk.getAdForMaxPriority(facebook, admob, false));
        // A ready rewarded ad never gives way to loading ads, and without one nothing falls back.
        assertSame(ad("rewardAdArray"), sdk.getAdForMaxPriority(list("rewardAdArray"), true));
        ad("rewardAdArray").adState = 5;
        ad("rewardAdArray_fb_standalone").adState = 5;
        assertNull(sdk.getAdForMaxPriority(list("rewardAdArray_fb_standalone"), list("rewardAdArray"), false));
    }

    @Test
    public void failedLoadMovesTheWaterfallToTheNextAd() {
        AdBase broken = new AdmobInterstitial(activity, 4, "", "broken", 2);
        AdBase working = new AdmobInterstitial(activity, 4, activity.getString(R.string.admob_interstitial_id), "working", 1);
        AdPositionGroup group = new GameOverGroup();
        // sortGroup puts broken (priority 2) last, so loadAds starts it while working stays at 0.
        group.sortGroup(new ArrayList<>(List.of(broken, working)));
        group.loadAds();
        assertEquals(1, broken.adState);
        assertEquals(0, working.adState);
        // The empty unit id fails the load (2), and the failure hands the load down to working,
        // which finishes at 3.
        idle(0);
        assertEquals(2, broken.adState);
        assertEquals(3, working.adState);
    }

    @Test
    public void showAdWithDelayShowsLaterUnlessAlreadyShowing() throws Exception {
        AdBase ad = ad("backFrontAdArray");
        ad.showAdWithDelay(1.5f);
        idle(1400);
        assertEquals(3, ad.adState);
        idle(100);
        assertEquals(4, ad.adState);
        ad.showAdWithDelay(1);
        idle(1000);
        // A second delayed show while the ad is showing is dropped, leaving one showAd line.
        assertEquals(1, ShadowLog.getLogsForTag("===AdBase===").stream().filter(log -> log.msg.startsWith("showAd: ")).count());
    }

    @Test
    public void backThreadReadsTheAdvertisingId() throws Exception {
        // Waits up to 100 × 50 ms = 5 s for the background thread to set idfa.
        for (int i = 0; i < 100 && sdk.idfa == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), sdk.idfa);
    }

    @Test
    public void noAdOwnedStopsReloadsAndInterstitialsButNotRewarded() throws Exception {
        // Owning no-ads turns off the interstitial ready queries but leaves rewarded ready; once
        // both rewarded ads close, reloadAds starts no rewarded load.
        activity.noAdOwned = true;
        assertFalse(AdSDK.isLoadingAdReady() || AdSDK.isGameOverAdReady() || AdSDK.isBackgroundAdReady());
        assertTrue(AdSDK.isRewardedReady());
        ad("rewardAdArray").adState = 5;
        ad("rewardAdArray_fb_standalone").adState = 5;
        AdSDK.reloadAds();
        assertFalse(AdSDK.isRewardedLoading() || AdSDK.isFBRewardedLoading());
    }
}
