/*
 * Video callbacks for the explore screen's native ad; the end-of-video callback only defers to the
 * base class.
 */
package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.VideoController;

final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final AdExploreActivity activity;

    VideoLifecycleListener(AdExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
