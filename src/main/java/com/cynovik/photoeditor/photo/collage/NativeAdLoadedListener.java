package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Renders each loaded native ad into the placeholder frame of the activity.
 */
final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdExploreActivity activity;

    NativeAdLoadedListener(AdExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({ "InflateParams" })
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout placeholder;
        UnifiedNativeAdView adView;
        // A previous ad is released before the new one replaces it, so only one ad is held at a
        // time.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        placeholder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        // The view is inflated without a parent and attached at the end, after all its asset views
        // are filled.
        adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Only show the body if the provided ad's body is not null.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // Only show the call-to-action button if the provided ad's CTA isn't null.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Only show the icon and the corresponding view if the provided ad's icon isn't null.
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses its view with GONE. The other missing assets use INVISIBLE,
            // which keeps their layout space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Only show the star rating view if the provided ad's star rating isn't null.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Only show the advertiser view and its corresponding view if the provided
        // ad's advertiser name isn't null.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        VideoController videoController = nativeAd.getVideoController();

        // The listener is attached only when the ad reports video content.
        if (videoController.hasVideoContent()) {

            videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(activity));

        }

        // Add the ad view to the parent ViewGroup.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
