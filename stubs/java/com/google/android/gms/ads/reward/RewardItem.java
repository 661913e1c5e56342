package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' (SDK 19) reward of a watched video.
 */
public interface RewardItem {
}
