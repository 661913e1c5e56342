package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' (SDK 19) ad request; a load fails with
 * ERROR_CODE_INVALID_REQUEST when the ad unit id is empty.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
