package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

/**
 * Tab handler that shows the third grid with the colour list, plus the link row, and marks the
 * fourth icon.
 */
final class PortraitTextBackgroundTabListener implements OnClickListener {

    final Act_Port activity;

    PortraitTextBackgroundTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Exactly one icon gets the highlight colour; the others are reset.
        this.activity.dialogImg1.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg2.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg3.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg5.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg4.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.dialogImg6.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg7.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // Only one of the four grids is visible at once.
        this.activity.dialogGrid1.setVisibility(8);
        this.activity.dialogGrid2.setVisibility(8);
        this.activity.dialogGrid3.setVisibility(0);
        this.activity.dialogGrid4.setVisibility(8);
        this.activity.linkLayout.setVisibility(0);
        this.activity.borderLayout.setVisibility(8);
        // A new adapter is made on every click, so the grid is rebuilt from the shared colour
        // list.
        this.activity.fontAdapter = new FontAdapter(this.activity, StickerCategory.colors, this.activity);
        this.activity.dialogGrid3.setAdapter(this.activity.fontAdapter);
    }
}
