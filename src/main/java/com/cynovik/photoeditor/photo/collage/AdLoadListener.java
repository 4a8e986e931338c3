/*
 * Ad listener for the explore screen's loader; it ignores load failures, so no ad is shown then.
 */
package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final AdExploreActivity activity;

    AdLoadListener(AdExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {}
}
