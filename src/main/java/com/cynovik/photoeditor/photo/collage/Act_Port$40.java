package com.cynovik.photoeditor.photo.collage;

import com.google.android.gms.ads.b_2;

/**
 * Ad listener that ignores the integer callback.
 */
final class Act_Port$40 extends b_2 {

    final Act_Port activity;

    Act_Port$40(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int i) {
    }
}
