/*
 * Stand-in for the Google Mobile Ads SDK (not served): the ad service is not rebuilt, nothing
 * ever loads. Only the members this app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tag) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
