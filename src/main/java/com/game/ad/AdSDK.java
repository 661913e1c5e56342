/*
 * Coordinates the game's interstitial, rewarded and banner ads. init() starts the Facebook
 * Audience Network and Google Mobile Ads SDKs, builds the provider groups and files each of their
 * ads into a per-position list by adPosition, then sorts every list with its position group.
 * loadAds(pos) asks one position group to fetch, the ready checks scan the lists, and showAd(pos,
 * scene) picks the highest-priority candidate from a pair of lists and shows it. Ad callbacks
 * forward events to native code over JNI and drive the cooldown flag isCDing, which is set when an
 * ad opens and cleared adCd seconds after it closes. The static helpers read the instance field
 * directly, so getInstance() must have run first.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.game.wdk_android.AppActivity;
import com.game.wdk_android.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdSDK {

    private static final String TAG = "===AdSDK: ";
    /**
     * Created by the first getInstance() call and returned unchanged afterwards.
     */
    private static AdSDK instance;
    /**
     * Provider groups keyed by name, filled in init().
     */
    Map<String, AdGroup> adsMap = new HashMap<String, AdGroup>();
    /**
     * Written by BackThread; stays null until that lookup finishes, and for good if it throws.
     */
    public String idfa = null;
    /**
     * Filled by init() according to each ad's adPosition, then passed to the matching position
     * group's sortGroup().
     */
    private ArrayList<AdBase> bannerAdArray = new ArrayList<>();
    private ArrayList<AdBase> loadingAdArray = new ArrayList<>();
    private ArrayList<AdBase> gameOverAdArray = new ArrayList<>();
    private ArrayList<AdBase> backFrontAdArray = new ArrayList<>();
    private ArrayList<AdBase> rewardAdArray = new ArrayList<>();

    /**
     * Facebook standalone counterparts, filled from adPosition 3, 5, 7 and 10.
     */
    private ArrayList<AdBase> loadingAdArray_fb_standalone = new ArrayList<>();
    private ArrayList<AdBase> gameOverAdArray_fb_standalone = new ArrayList<>();
    private ArrayList<AdBase> backFrontAdArray_fb_standalone = new ArrayList<>();
    private ArrayList<AdBase> rewardAdArray_fb_standalone = new ArrayList<>();

    /**
     * loadAds(pos) calls loadAds() on one of these, and sortAdsByGroup() pairs each with its list.
     */
    private AdPositionGroup bannerGroup = new BannerGroup();
    private AdPositionGroup loadingGroup = new LoadingGroup();
    private AdPositionGroup gameOverGroup = new GameOverGroup();
    private AdPositionGroup backFrontGroup = new BackFrontGroup();
    private AdPositionGroup rewardVideoGroup = new RewardVideoGroup();

    /**
     * Second instances of the same group classes; the constructor gives them adPosition 3, 5, 7
     * and 10 and their own positionName.
     */
    private AdPositionGroup loadingGroup_fb_standalone = new LoadingGroup();
    private AdPositionGroup gameOverGroup_fb_standalone = new GameOverGroup();
    private AdPositionGroup backFrontGroup_fb_standalone = new BackFrontGroup();
    private AdPositionGroup rewardVideoGroup_fb_standalone = new RewardVideoGroup();
    /**
     * Set by showAd() whenever it finds an ad to show.
     */
    int lastShowedPosition;
    boolean loadingHasShowed = false;
    public boolean canShowLoadingAd = false;
    /**
     * Cooldown length in seconds; onClose() clears isCDing after adCd * 1000 ms.
     */
    private int adCd = 3;
    /**
     * While true, the interstitial ready checks return false and showAd() ignores every position
     * except 9, 1 and 4.
     */
    boolean isCDing = false;

    static {
        // Runs once when the class is initialized, so the library is loaded before any native
        // method below is called.
        System.loadLibrary("MyGame");
    }

    /**
     * Exceptions from starting the lookup thread are swallowed, so construction still finishes and
     * idfa just stays null.
     */
    public AdSDK() {
        try {
            new BackThread().start();
        } catch (Exception ignored) {
        }

        loadingGroup_fb_standalone.adPosition = 3;
        loadingGroup_fb_standalone.positionName = "LoadingGroup_FB_standalone";
        gameOverGroup_fb_standalone.adPosition = 5;
        gameOverGroup_fb_standalone.positionName = "GameOverGroup_FB_standalone";
        backFrontGroup_fb_standalone.adPosition = 7;
        backFrontGroup_fb_standalone.positionName = "backFrontGroup_fb_standalone";
        rewardVideoGroup_fb_standalone.adPosition = 10;
        rewardVideoGroup_fb_standalone.positionName = "rewardVideoGroup_fb_standalone";
    }

    public static AdSDK getInstance() {
        if (instance == null)
            instance = new AdSDK();
        return instance;
    }

    /**
     * Called from onOpen() for interstitial types.
     */
    public static native void interstitialShowedToJni();

    /**
     * Called from onClick() for interstitial types.
     */
    public static native void interstitialClickedToJni();

    /**
     * Called from onOpen() for rewarded types.
     */
    public static native void rewardedShowedToJni();

    /**
     * Called from onClick() for rewarded types.
     */
    public static native void rewardedClickedToJni();

    /**
     * Receives 1 when the reward was earned and 0 otherwise, via onRewardClose().
     */
    public static native void rewardedClosed(int isRewarded);

    /**
     * Stops at the first ad in the loading state; an empty list gives false.
     */
    private boolean isAdsLoadingByArray(ArrayList<AdBase> ads) {

        boolean isLoading = false;
        for (int i = 0; i < ads.size(); i++) {
            // state 1: loading
            if (ads.get(i).adState == 1) {
                isLoading = true;
                break;
            }
        }
        return isLoading;
    }

    /**
     * These loading checks dereference the instance field, so a call before getInstance() throws a
     * NullPointerException.
     */
    public static boolean isBackgroundLoading() {
        return instance.isAdsLoadingByArray(instance.backFrontAdArray);
    }

    public static boolean isFBBackgroundLoading() {
        return instance.isAdsLoadingByArray(instance.backFrontAdArray_fb_standalone);
    }

    public static boolean isFBRewardedLoading() {
        return instance.isAdsLoadingByArray(instance.rewardAdArray_fb_standalone);
    }

    public static boolean isFBGameOverAdLoading() {
        return instance.isAdsLoadingByArray(instance.gameOverAdArray_fb_standalone);
    }

    public static boolean isGameOverAdLoading() {
        return instance.isAdsLoadingByArray(instance.gameOverAdArray);
    }

    public static boolean isRewardedLoading() {
        return instance.isAdsLoadingByArray(instance.rewardAdArray);
    }

    /**
     * Stops at the first ready ad; an empty list gives false.
     */
    private boolean isAdsReadyByArray(ArrayList<AdBase> ads) {

        boolean isReady = false;
        for (int i = 0; i < ads.size(); i++) {
            // state 3: ready
            if (ads.get(i).adState == 3) {
                isReady = true;
                break;
            }
        }
        return isReady;
    }

    /**
     * Checks in order: the activity's noAdOwned flag, the cooldown, both back-front lists, then
     * the loading-ad lists, matching showAd(6), which can fall back to a ready loading ad.
     */
    public static boolean isBackgroundAdReady() {

        if (AppActivity.getinstance().noAdOwned)
            return false;

        if (instance.isCDing)
            return false;

        if (instance.isAdsReadyByArray(instance.backFrontAdArray))
            return true;

        if (instance.isAdsReadyByArray(instance.backFrontAdArray_fb_standalone))
            return true;

        if (isLoadingAdReady()) {
            return true;
        }

        return false;
    }

    /**
     * Same order as the back-front check, with the game-over lists and the same loading-ad
     * fallback used by showAd(4).
     */
    public static boolean isGameOverAdReady() {

        if (AppActivity.getinstance().noAdOwned)
            return false;

        if (instance.isCDing)
            return false;

        if (instance.isAdsReadyByArray(instance.gameOverAdArray))
            return true;

        if (instance.isAdsReadyByArray(instance.gameOverAdArray_fb_standalone))
            return true;

        if (isLoadingAdReady()) {
            return true;
        }

        return false;
    }

    public static boolean isLoadingAdReady() {

        if (AppActivity.getinstance().noAdOwned)
            return false;

        if (instance.isCDing)
            return false;

        if (instance.isAdsReadyByArray(instance.loadingAdArray))
            return true;

        if (instance.isAdsReadyByArray(instance.loadingAdArray_fb_standalone))
            return true;

        return false;
    }

    /**
     * Ignores noAdOwned and the cooldown, unlike the interstitial checks, so a rewarded ad counts
     * as ready at any time one has loaded.
     */
    public static boolean isRewardedReady() {
        if (instance.isAdsReadyByArray(instance.rewardAdArray))
            return true;

        if (instance.isAdsReadyByArray(instance.rewardAdArray_fb_standalone))
            return true;

        return false;
    }


    /**
     * Reloads game over, back front and rewarded, but never the loading positions 2 and 3. For
     * each kind whose ready check is false it requests a load from each of its two lists unless
     * that list already has a load in progress. Because the interstitial ready checks return false
     * during cooldown, those positions are requested then even if an ad is already loaded.
     */
    public static void reloadAds() {

        if (AppActivity.getinstance().noAdOwned)
            return;

        try {

            // The checks run inside the posted Runnable, so they see list state as of the moment
            // the UI thread runs it.
            AppActivity.getinstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // GameOverAd

                    if (!isGameOverAdReady()) {
                        if (!isGameOverAdLoading()) {
                            AdSDK.instance.loadAds(4);
                        }

                        if (!isFBGameOverAdLoading()) {
                            AdSDK.instance.loadAds(5);
                        }
                    }


                    if (!isBackgroundAdReady()) {
                        if (!isBackgroundLoading()) {
                            AdSDK.instance.loadAds(6);
                        }

                        if (!isFBBackgroundLoading()) {
                            AdSDK.instance.loadAds(7);
                        }
                    }


                    if (!isRewardedReady()) {
                        if (!isRewardedLoading()) {
                            AdSDK.instance.loadAds(9);
                        }

                        if (!isFBRewardedLoading()) {
                            AdSDK.instance.loadAds(10);
                        }
                    }


                }
            });

        } catch (Exception ignored) {
        }


    }

    public static native void logAdToJni(String query);

    /**
     * Returns the higher-priority result of the two lists, preferring arrayOne on a tie, or
     * whichever one is non-null. For example, priorities 2 and 5 give the arrayTwo ad, and 3 and 3
     * give the arrayOne ad. With containLoadingAd both sub-calls may fall back to the same loading
     * ad.
     */
    public AdBase getAdForMaxPriority(ArrayList<AdBase> arrayOne, ArrayList<AdBase> arrayTwo, boolean containLoadingAd) {

        AdBase adOne = getAdForMaxPriority(arrayOne, containLoadingAd);
        AdBase adTwo = getAdForMaxPriority(arrayTwo, containLoadingAd);

        if (adOne != null && adTwo != null) {

            if (adOne.priority >= adTwo.priority) {
                return adOne;
            } else {
                return adTwo;
            }

        } else if (adOne != null) {
            if (adTwo == null) {
                return adOne;
            } else {
                return null;
            }
        } else {
            return adTwo;
        }

    }

    /**
     * Takes the highest-priority candidate, keeping the earliest in list order on a tie. A banner
     * or a rewarded ad (type 3 or 6) is returned at once. Any other winner, or none, is weighed
     * against ready loading ads when containLoadingAd is set, and a strictly higher loading
     * priority wins: a game-over ad of priority 2 against a loading ad of priority 4 gives the
     * loading ad.
     */
    public AdBase getAdForMaxPriority(ArrayList<AdBase> ads, boolean containLoadingAd) {

        // candidates: ready ads (state 3) or banners (type 1)
        AdBase ad = null;
        for (AdBase adb : ads) {
            // Banners qualify in any state, because AdmobBanner.showAd() sends its own load
            // request.
            if (adb.adState == 3 || adb.adType == 1) {
                if (ad == null) {
                    ad = adb;
                }
                if (adb.priority > ad.priority) {
                    ad = adb;
                }
            }
        }

        if (ad != null && ad.adType == 1) {
            return ad;
        } else if (ad != null && ad.adType == 3
                || ad != null && ad.adType == 6) {
            return ad;
        }

        if (containLoadingAd) {
            for (AdBase adb : loadingAdArray) {
                if (adb.adState == 3 || adb.adType == 1) {
                    if (ad == null) {
                        ad = adb;
                    }
                    if (adb.priority > ad.priority) {
                        ad = adb;
                    }
                }
            }

            for (AdBase adb : loadingAdArray_fb_standalone) {
                if (adb.adState == 3 || adb.adType == 1) {
                    if (ad == null) {
                        ad = adb;
                    }
                    if (adb.priority > ad.priority) {
                        ad = adb;
                    }
                }
            }
        }

        return ad;
    }

    /**
     * showAd(1) makes one banner visible again.
     */
    public void hideBanner() {
        for (AdBase banner : bannerAdArray) {
            banner.hide();
        }

    }

    /**
     * The position lists stay empty until this runs, so loads and shows before it find nothing.
     * Ads whose adPosition matches no case join no list, and the HashMap's iteration order decides
     * the order ads enter each list before sorting.
     */
    public void init(AppActivity appActivity) {

        // Runs before the groups are built, since building AdmobBannerGroup already creates an
        // AdView.
        AudienceNetworkAds.initialize(appActivity);
        MobileAds.initialize(appActivity, AppActivity.getinstance().getResources().getString(R.string.admob_app_id));

        adsMap.put("AdmobBannerGroup", new AdmobBannerGroup());
        adsMap.put("AdmobInterstitialGroup", new AdmobInterstitialGroup());
        adsMap.put("AdmobRewardVideoGroup", new AdmobRewardVideoGroup());
        adsMap.put("FacebookInterstitialGroup", new FacebookInterstitialGroup());
        adsMap.put("FacebookRewardedGroup", new FacebookRewardedGroup());

        for (AdGroup adGroup : adsMap.values()) {
            ArrayList<AdBase> adBases = adGroup.getAdArray();
            for (AdBase adbase : adBases) {

                switch (adbase.adPosition) {
                    case 2:
                        loadingAdArray.add(adbase);
                        break;
                    case 3:
                        loadingAdArray_fb_standalone.add(adbase);
                        break;
                    case 1:
                        bannerAdArray.add(adbase);
                        break;
                    case 5:
                        gameOverAdArray_fb_standalone.add(adbase);
                        break;
                    case 7:
                        backFrontAdArray_fb_standalone.add(adbase);
                        break;
                    case 6:
                        backFrontAdArray.add(adbase);
                        break;
                    case 4:
                        gameOverAdArray.add(adbase);
                        break;
                    case 9:
                        rewardAdArray.add(adbase);
                        break;
                    case 10:
                        rewardAdArray_fb_standalone.add(adbase);
                        break;
                }
            }
        }
        // Runs after every group has been filed, so each list is sorted once with its full
        // contents.
        sortAdsByGroup();
    }


    /**
     * Any ad opening starts the cooldown; the type then decides which native show event, if any,
     * is sent.
     */
    void onOpen(AdBase adBase) {

        isCDing = true;

        // types 2, 7, 4: interstitial; types 3, 6: rewarded
        if (
                adBase.adType == 2
                        || adBase.adType == 7
                        || adBase.adType == 4) {
            interstitialShowedToJni();
        }

        if (adBase.adType == 3
                || adBase.adType == 6) {
            rewardedShowedToJni();
        }

    }

    /**
     * Types outside both sets send no native event.
     */
    void onClick(AdBase ad) {

        if (
                ad.adType == 2
                        || ad.adType == 7
                        || ad.adType == 4) {
            interstitialClickedToJni();
        }

        if (
                ad.adType == 3
                        || ad.adType == 6) {
            rewardedClickedToJni();
        }

    }

    /**
     * The cooldown is briefly cleared while reloadAds() is called, then restarted for adCd seconds
     * (3 s by default). new Handler() binds to the calling thread's Looper, so this must be called
     * on a thread that has one.
     */
    void onClose() {

        Log.d(TAG, "onClose: ===");

        isCDing = false;
        reloadAds();

        isCDing = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isCDing = false;
            }
        }, adCd * 1000);
    }

    /**
     * 加载失败
     */
    void onLoadFailed() {
    }

    /**
     * 加载成功
     */
    void onLoadSuccess(AdBase ad) {

    }

    /**
     * Converts the reward flag to the 1 or 0 that native code expects.
     */
    void onRewardClose(boolean isRewarded) {
        rewardedClosed(isRewarded ? 1 : 0);
    }

    /**
     * 拉取广告
     *
     * @param pos 广告位置
     */
    public void loadAds(int pos) {

        // 2: loading, 4: game over, 6: back front, 9: reward video; 3, 5, 7, 10: their Facebook standalone groups
        switch (pos) {
            // Exceptions from a group's load are swallowed, so one failing position does not stop
            // the rest of a loadAllAds() sequence. Values with no case, including banner position
            // 1, do nothing here.
            case 6: {
                try {
                    backFrontGroup.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
            case 2: {
                try {
                    loadingGroup.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
            case 4: {
                try {
                    gameOverGroup.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
            case 9: {
                try {
                    rewardVideoGroup.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }

            case 3: {
                try {
                    loadingGroup_fb_standalone.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
            case 5: {
                try {
                    gameOverGroup_fb_standalone.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
            case 7: {
                try {
                    backFrontGroup_fb_standalone.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
            case 10: {
                try {
                    rewardVideoGroup_fb_standalone.loadAds();
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }

    /**
     * 展示广告
     *
     * @param pos      广告位置
     * @param curScene 当前场景
     */
    public void showAd(int pos, int curScene) {

        // During cooldown only rewarded (9), banner (1) and game over (4) can still show;
        // showAd(6, scene) right after a close does nothing for adCd seconds.
        if (isCDing && pos != 9 && pos != 1 && pos != 4) {
            return;
        }


        AdBase ad = null;

        switch (pos) {
            case 6: {
                // Facebook standalone ads are listed first, so they win priority ties, and a ready
                // loading ad may be used instead.
                ad = getAdForMaxPriority(backFrontAdArray_fb_standalone, backFrontAdArray, true);
                break;
            }
            case 2: {
                // The regular list comes first here, and there is no loading fallback.
                ad = getAdForMaxPriority(loadingAdArray, loadingAdArray_fb_standalone, false);
                break;
            }
            case 4: {
                ad = getAdForMaxPriority(gameOverAdArray_fb_standalone, gameOverAdArray, true);
                break;
            }
            case 9: {
                // Rewarded ads never fall back to loading ads; Facebook standalone wins ties.
                ad = getAdForMaxPriority(rewardAdArray_fb_standalone, rewardAdArray, false);
                break;
            }
            case 1: {
                // Only one banner list exists; the earliest highest-priority banner is used
                // whatever its state.
                ad = getAdForMaxPriority(bannerAdArray, false);
                break;
            }
        }

        if (ad != null) {
            // Stored before showing so that logAd() can report it as show_location.
            ad.location = curScene;
            ad.showAd();
            lastShowedPosition = pos;
        }
    }

    /**
     * Same as loadAllAds() without the loading positions 2 and 3.
     */
    public void loadAllAdsNoLoading() {
        Log.d(TAG, "loadAllAdsNoLoading: ");
        loadAds(4);
        loadAds(5);
        loadAds(6);
        loadAds(7);
        loadAds(9);
        loadAds(10);
    }

    /**
     * Banners are not loaded here; AdmobBanner.showAd() requests its own ad.
     */
    public void loadAllAds() {

        Log.d(TAG, "loadAllAds: ");

        loadAds(2);
        loadAds(3);
        loadAds(4);
        loadAds(5);
        loadAds(6);
        loadAds(7);
        loadAds(9);
        loadAds(10);
    }

    /**
     * 打印广告统计日志
     */
    public void logAd(final AdBase ad) {

        Log.d(TAG, "logAd: 1");

        // Copied on the calling thread so the report keeps these values even if the ad's fields
        // change before the GL thread runs it.
        final int show_location = ad.location;
        final String advertising_operator = ad.platform;
        final long endTime = ad.endTime;
        final long startTime = ad.startTime;
        final int clicked = ad.isClicked ? 1 : 0;
        final int show_count = ad.showCount;
        final String startTimeStr = ad.startTimeStr;
        final String endTimeStr = ad.endTimeStr;

        ad.appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "logAd: 2");
                // Builds the body of a JSON object without the braces; show_duration is endTime
                // minus startTime, so 1000 and 4000 give 3000. Locale.US keeps the numbers in
                // ASCII digits.
                String query = String.format(Locale.US, "\"show_location\":%d, \"advertising_operator\":\"%s\", \"show_time\":\"%s\", \"end_time\":\"%s\", \"show_duration\":%d, \"show_count\":%d, \"is_click\":%d", show_location, advertising_operator, startTimeStr, endTimeStr, (endTime - startTime), show_count, clicked);
                Log.d(TAG, "logAd: 3" + query);
                logAdToJni(query);
            }
        });

    }


    /**
     * Each Facebook standalone list is sorted by its own group instance, not by the regular group
     * of the same kind.
     */
    public void sortAdsByGroup() {

        bannerGroup.sortGroup(bannerAdArray);
        loadingGroup.sortGroup(loadingAdArray);
        gameOverGroup.sortGroup(gameOverAdArray);
        backFrontGroup.sortGroup(backFrontAdArray);
        rewardVideoGroup.sortGroup(rewardAdArray);


        loadingGroup_fb_standalone.sortGroup(loadingAdArray_fb_standalone);
        gameOverGroup_fb_standalone.sortGroup(gameOverAdArray_fb_standalone);
        backFrontGroup_fb_standalone.sortGroup(backFrontAdArray_fb_standalone);
        rewardVideoGroup_fb_standalone.sortGroup(rewardAdArray_fb_standalone);

    }

    /**
     * Reads the advertising id into idfa in the background; failures leave idfa null. Started by
     * the constructor before getInstance() has stored the instance, so it must not call it.
     */
    class BackThread extends Thread {
        @Override
        public void run() {
            try {
                // AdvertisingIdClient.getAdvertisingIdInfo may not be called on the main thread,
                // which is why the lookup runs on this thread.
                idfa = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.getinstance()).getId();
            } catch (Exception ignored) {
            }
        }
    }

}
