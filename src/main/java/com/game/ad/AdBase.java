/*
 * Base ad unit that tracks an ad's load and show state in adState and forwards each lifecycle
 * callback to the AdSDK singleton and to its AdPositionGroup. Callers start with loadAd; success
 * or failure callbacks then update the state, and onOpen, onclick and onClose record show timing
 * and the click flag. onClose hands the finished record to AdSDK.logAd. positionGroup must be set
 * before any load callback, since both load callbacks dereference it. Instances sort by ascending
 * priority.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.game.wdk_android.AppActivity;

import java.util.Calendar;
import java.util.Locale;

public class AdBase implements Comparable<AdBase> {

    private static final String TAG = "===AdBase===";
    protected String name;
    protected int priority;
    protected int adPosition;
    protected int adType;
    protected int adGroupNum;
    protected String adUnitId = "";

    public AdPositionGroup positionGroup;
    protected FrameLayout bmView;

    public String platform = "admob";

    protected int adState = 0; //0 初始 1 加载中 2加载失败 3加载完成 4 显示中 5 显示完成
    public int showNum = 0 ;
    public int location;
    public String startTimeStr;
    public String endTimeStr;

    protected long startTime = -1;
    protected long endTime = -1;
    protected int showCount = 1;

    AppActivity appActivity;


    protected boolean isClicked;


    public AdBase(){

    }

    public AdBase(AppActivity appActivity, int position, String name, String adUnitID){
        this.appActivity = appActivity;
        this.adPosition = position;
        this.name = name;
        this.adUnitId = adUnitID;

    }
    public void loadAd(){
        adState = 1;
    }


    public void showAd(){
        Log.d(TAG, "showAd: name = "+this.name +" position = "+ adPosition +" priority = "+priority+" location="+location);
    }

    /**
     * Delay is in seconds and cast to whole milliseconds, so 1.5 becomes 1500. The Handler binds
     * to the calling thread's Looper, so this must be called from a Looper thread; the run is
     * skipped if the ad is already showing (state 4).
     */
    public void showAdWithDelay(float delay){
        Log.d(TAG, "showAdWithDelay: ");
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(adState == 4){
                    return;
                }
                //execute the task
                showAd();
            }
        }, (int)(delay * 1000));
    }

    public void setAdPosition(int position){
        this.adPosition = position;
    }
    public void hide(){

    }

    /**
     * The SDK and group are notified before adState becomes 3, so during those calls it still
     * holds its earlier value.
     */
    public void onLoadSuccess(){
        AdSDK.getInstance().onLoadSuccess(this);
        positionGroup.onSuccess();
        adState = 3;
        Log.d(TAG, "onLoadSuccess: "+name+" "+priority);
    }

    public void onLoadFailed(){
        Log.d(TAG, "onLoadFailed: "+name+" "+priority);
        adState = 2;
        AdSDK.getInstance().onLoadFailed();
        positionGroup.onFailed(this);
    }

    /**
     * For adType 1 the show is not counted, the SDK is not told and the state stays as it was, but
     * timing is still recorded and the click flag reset.
     */
    public void onOpen(){
        if(adType != 1){
            showNum ++;
            AdSDK.getInstance().onOpen(this);
            adState = 4;
        }
        startTime = System.currentTimeMillis();
        startTimeStr = getTimeString();
        isClicked = false;
    }

    public void onclick(){
        if(adType != 1){
            AdSDK.getInstance().onClick(this);
        }
        isClicked = true;
    }

    public void onClose(){
        Log.d(TAG, "onClose: ");
        // Only a showing ad moves to 5; other states are left as they are.
        if(adState == 4){
            adState = 5;
        }
        endTime = System.currentTimeMillis();
        endTimeStr = getTimeString();
        // endTime and endTimeStr are set first so the logged record carries both start and end
        // times.
        AdSDK.getInstance().logAd(this);

        AdSDK.getInstance().onClose();
    }

    public void onRewardClose(boolean s){
        AdSDK.getInstance().onRewardClose(s);
    }

    @Override
    public int compareTo(AdBase adBase) {
        return Integer.compare(this.priority, adBase.priority);
    }

    String getTimeString(){
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        // Fields are not zero-padded, so 9 h 5 min 3 s gives "9:5:3"; the month gets +1 because
        // Calendar.MONTH counts from zero.
        return String.format(Locale.US, "%d-%d-%d %d:%d:%d",year,month,day,hour,minute,second);
    }

}
