package com.cynovik.photoeditor.photo.collage;

/**
 * Video lifecycle callback that only defers to the base behaviour.
 */
final class VideoLifecycleListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final AdExploreActivity activity;

    VideoLifecycleListener(AdExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
