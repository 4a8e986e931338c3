/*
 * Receives a loaded native ad for a dialog. It swaps the ad into the activity's nativeAd field,
 * inflates an ad view, fills it through Act_Port.populateNativeAdView with video callbacks, and
 * places it in the dialog's placeholder frame. The dialog must already contain a FrameLayout with
 * id fl_adplaceholder.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class PortraitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final Dialog dialog;
    final Act_Port activity;

    PortraitNativeAdLoadedListener(Act_Port activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The previous ad is destroyed before the new one is stored, so the activity holds at most
        // one live native ad.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.fl_adplaceholder);
        // The view is inflated with no parent, so it receives its layout parameters only when
        // addView attaches it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
        Act_Port.populateNativeAdView(nativeAd, adView, new PortraitAdVideoCallbacks(this.activity));
        // Clearing the frame first means a later load replaces the shown ad instead of adding a
        // second one beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
