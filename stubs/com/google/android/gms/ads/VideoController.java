/*
 * Stand-in for the Google Mobile Ads SDK (not served): the ad service is not rebuilt, nothing
 * ever loads. Only the members this app calls.
 */
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
