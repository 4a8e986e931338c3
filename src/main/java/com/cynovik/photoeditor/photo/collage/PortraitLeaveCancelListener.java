/*
 * Click handler that cancels the dialog it was built with. The activity and its edits stay as they
 * are, and the stored activity field is never read.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class PortraitLeaveCancelListener implements OnClickListener {
    final Act_Port activity;
    final Dialog dialog;

    PortraitLeaveCancelListener(Act_Port activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
