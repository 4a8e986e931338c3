/*
 * Ad listener for the portrait editor that keeps the activity and ignores load failures, so a
 * failed ad changes nothing on screen.
 */
package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.AdListener;

final class PortraitAdLoadListener extends AdListener {

    final Act_Port activity;

    PortraitAdLoadListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
    }
}
