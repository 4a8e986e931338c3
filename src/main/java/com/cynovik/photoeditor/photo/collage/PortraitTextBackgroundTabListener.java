/*
 * Handles the text background tab. It highlights that tab, resets the other six tabs, hides the
 * keyboard, shows the background grid together with textBackgroundPanel, then binds a new
 * FontAdapter built from StickerCategory.colors. The adapter classes differ from what the names
 * suggest: this tab uses FontAdapter, the shadow tab uses BackgroundAdapter and the font tab uses
 * FontAdapter2.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

/**
 * Tab handler that shows the third grid (colour list) and the background panel, and marks the
 * fourth icon.
 */
final class PortraitTextBackgroundTabListener implements OnClickListener {

    final Act_Port activity;

    PortraitTextBackgroundTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.keyboardTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.fontTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textColorTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // This handler sets the highlight after shadowTab instead of in field order; the result is
        // the same because every tab is still set.
        this.activity.textBackgroundTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.alignTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.doneTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        this.activity.fontGrid.setVisibility(View.GONE);
        this.activity.textColorGrid.setVisibility(View.GONE);
        this.activity.textBackgroundGrid.setVisibility(View.VISIBLE);
        this.activity.shadowGrid.setVisibility(View.GONE);
        // This is the only tab that shows textBackgroundPanel, and every other grid tab hides it
        // again.
        this.activity.textBackgroundPanel.setVisibility(View.VISIBLE);
        this.activity.shadowPanel.setVisibility(View.GONE);
        // A new adapter replaces the field on each tap, so the previous instance is dropped once
        // the grid is rebound.
        this.activity.textBackgroundAdapter = new FontAdapter(this.activity, StickerCategory.colors, this.activity);
        this.activity.textBackgroundGrid.setAdapter(this.activity.textBackgroundAdapter);
    }
}
