/*
 * Stand-in for the Google Mobile Ads SDK (not served): the ad service is not rebuilt, nothing
 * ever loads. Only the members this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
