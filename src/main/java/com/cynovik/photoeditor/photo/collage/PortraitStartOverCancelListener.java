/*
 * Click handler that cancels the dialog it holds, which drops the start-over request and leaves
 * the canvas unchanged; the activity field is stored but never read.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class PortraitStartOverCancelListener implements OnClickListener {
    final Act_Port activity;
    final Dialog dialog;

    PortraitStartOverCancelListener(Act_Port activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
