/*
 * Handles the shadow tab. It highlights that tab, resets the other six tabs, hides the keyboard,
 * shows the shadow grid with shadowPanel and hides the other grids and panel, then binds a new
 * BackgroundAdapter over StickerCategory.colors, stored in shadowColorAdapter.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.BackgroundAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

/**
 * Tab handler that shows the fourth grid (colour list) and the shadow panel, and marks the
 * fifth icon.
 */
final class PortraitTextShadowTabListener implements OnClickListener {

    final Act_Port activity;

    PortraitTextShadowTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.keyboardTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.fontTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textColorTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.textBackgroundTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.alignTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.doneTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        this.activity.fontGrid.setVisibility(View.GONE);
        this.activity.textColorGrid.setVisibility(View.GONE);
        this.activity.textBackgroundGrid.setVisibility(View.GONE);
        // Every grid tab sets all four grids and both panels, so the screen does not depend on the
        // order in which tabs were tapped.
        this.activity.shadowGrid.setVisibility(View.VISIBLE);
        this.activity.textBackgroundPanel.setVisibility(View.GONE);
        this.activity.shadowPanel.setVisibility(View.VISIBLE);
        // The adapter is rebuilt on each tap, so the grid always starts from a new
        // BackgroundAdapter.
        this.activity.shadowColorAdapter = new BackgroundAdapter(this.activity, StickerCategory.colors, this.activity);
        this.activity.shadowGrid.setAdapter(this.activity.shadowColorAdapter);
    }
}
