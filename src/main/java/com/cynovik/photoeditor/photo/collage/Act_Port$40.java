package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that ignores the integer callback.
 */
final class Act_Port$40 extends AdListener {

    final Act_Port activity;

    Act_Port$40(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
    }
}
