/*
 * Click handler that finishes the activity at once, with no further prompt and nothing saved
 * before finish is called.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

final class PortraitLeaveConfirmListener implements OnClickListener {
    final Act_Port activity;

    PortraitLeaveConfirmListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
