/*
 * Handles the text colour tab. It highlights that tab, resets the other six tabs, hides the
 * keyboard, shows only the colour grid and binds a new ColorAdapter to it. ColorAdapter is the
 * only adapter here given a layout id, pcpe_file_asd_explore_16, alongside StickerCategory.colors
 * and the activity.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.ColorAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

final class PortraitTextColorTabListener implements OnClickListener {
    final Act_Port activity;

    PortraitTextColorTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.keyboardTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.fontTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textColorTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.textBackgroundTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.alignTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.doneTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // This is the same hideKeyboard call the other grid tabs make, closing a keyboard opened
        // by the keyboard tab or the focus listener.
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // Only the second grid is visible; the background and shadow panels are hidden.
        this.activity.fontGrid.setVisibility(View.GONE);
        this.activity.textColorGrid.setVisibility(View.VISIBLE);
        this.activity.textBackgroundGrid.setVisibility(View.GONE);
        this.activity.shadowGrid.setVisibility(View.GONE);
        this.activity.textBackgroundPanel.setVisibility(View.GONE);
        this.activity.shadowPanel.setVisibility(View.GONE);
        // StickerCategory.colors feeds the colour, background and shadow grids alike; here a new
        // ColorAdapter wraps it on each tap and is stored in textColorAdapter.
        this.activity.textColorAdapter = new ColorAdapter(this.activity, R.layout.pcpe_file_asd_explore_16, StickerCategory.colors, this.activity);
        this.activity.textColorGrid.setAdapter(this.activity.textColorAdapter);
    }
}
