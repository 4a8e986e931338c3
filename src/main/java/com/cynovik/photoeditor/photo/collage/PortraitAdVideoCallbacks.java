package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callbacks for a native ad. The one override passes video end straight to the
 * base class, and the activity it holds is never read.
 */
final class PortraitAdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    final Act_Port activity;

    PortraitAdVideoCallbacks(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
