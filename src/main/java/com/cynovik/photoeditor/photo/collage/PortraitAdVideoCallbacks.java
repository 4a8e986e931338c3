package com.cynovik.photoeditor.photo.collage;

/**
 * Ad callback subclass that only defers to the parent behaviour.
 */
final class PortraitAdVideoCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    final Act_Port activity;

    PortraitAdVideoCallbacks(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
