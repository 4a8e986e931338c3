package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.b_2;

/**
 * Load failures are ignored, so the ad area simply stays empty.
 */
final class AdLoadListener extends b_2 {
    final AdExploreActivity activity;

    AdLoadListener(AdExploreActivity adExploreActivity) {
        activity = adExploreActivity;
    }

    @Override
    public final void a(int errorCode) {}
}
