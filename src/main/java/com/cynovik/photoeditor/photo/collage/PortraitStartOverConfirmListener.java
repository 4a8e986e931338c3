/*
 * Clears the editing canvas when the confirm button is tapped. It works on static fields of
 * Act_Port (both panels, their hidden flags, removeButton and selectedImage) as well as on the
 * activity's own views. Each hidden flag is set next to its setVisibility call, so the stored flag
 * matches what the screen shows.
 */
package com.cynovik.photoeditor.photo.collage;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Confirm handler that clears the whole canvas and closes the background and slider panels.
 */
final class PortraitStartOverConfirmListener implements OnClickListener {
    final Act_Port activity;
    final Dialog dialog;

    PortraitStartOverConfirmListener(Act_Port activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // Resets the editing canvas and closes the dialog.
    @Override
    public final void onClick(View v) {
        Act_Port.sliderPanel.setVisibility(View.GONE);
        Act_Port.sliderPanelHidden = Boolean.valueOf(true);
        Act_Port.backgroundPanel.setVisibility(View.GONE);
        Act_Port.backgroundPanelHidden = Boolean.valueOf(true);
        Act_Port.removeButton.setVisibility(View.GONE);
        // Child views, stickers and the centre bitmap are each cleared separately, because they
        // sit in different containers.
        this.activity.centreLayout.removeAllViews();
        this.activity.stickerView.removeAllStickers();
        this.activity.centreImage.setImageBitmap(null);
        this.activity.viewLayout.setBackgroundColor(Color.TRANSPARENT);
        // Because selectedImage is static, it must be nulled here, or it would still hold the old
        // picture after the views are cleared.
        Act_Port.selectedImage = null;
        // The dialog is cancelled only after every reset step has run.
        this.dialog.cancel();
    }
}
