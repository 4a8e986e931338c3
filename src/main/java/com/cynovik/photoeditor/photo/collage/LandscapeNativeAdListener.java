/*
 * Receives a loaded unified native ad, stores it on the activity in place of any earlier ad, and
 * shows it inside the dialog's ad placeholder.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class LandscapeNativeAdListener
  implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
  final ACt_LAnds activity;
  final Dialog dialog;
  
  LandscapeNativeAdListener(ACt_LAnds activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  @SuppressLint("InflateParams")
  public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad)
  {
    // The ad being replaced is destroyed before the field is overwritten, because no reference to
    // it remains afterwards.
    if (activity.nativeAd != null) {
      activity.nativeAd.destroy();
    }
    activity.nativeAd = ad;
    FrameLayout placeholder = (FrameLayout)dialog.findViewById(R.id.fl_adplaceholder);
    UnifiedNativeAdView adView = (UnifiedNativeAdView)activity.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
    ACt_LAnds.populateAdView(activity, ad, adView);
    // Clearing the placeholder first keeps one ad view in it when several ads load in turn.
    placeholder.removeAllViews();
    placeholder.addView(adView);
  }
}
