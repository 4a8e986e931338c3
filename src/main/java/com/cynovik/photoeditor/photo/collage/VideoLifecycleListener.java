package com.cynovik.photoeditor.photo.collage;

/**
 * Video lifecycle callback that only defers to the base behaviour.
 */
final class VideoLifecycleListener extends com.google.android.gms.ads.l.a_2 {
    final AdExploreActivity activity;

    VideoLifecycleListener(AdExploreActivity adExploreActivity) {
        activity = adExploreActivity;
    }

    @Override
    public final void a() {
        super.a();
    }
}
