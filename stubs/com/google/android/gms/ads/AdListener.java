/*
 * Stand-in for the Google Mobile Ads SDK (not served): the ad service is not rebuilt, nothing
 * ever loads. Only the members this app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
