package com.cynovik.photoeditor.photo.collage;

/**
 * Ad callback subclass that only defers to the parent behaviour.
 */
final class Act_Port$38 extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {

    final Act_Port activity;

    Act_Port$38(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
