package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.ColorAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

/**
 * Tab handler that shows the second grid with the colour list and marks the third icon.
 */
final class PortraitTextColorTabListener implements OnClickListener {
    final Act_Port activity;

    PortraitTextColorTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the third icon is highlighted; the others are reset.
        this.activity.dialogImg1.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg2.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg3.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.dialogImg4.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg5.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg6.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg7.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // Only the second grid is visible; the link and border rows are hidden.
        this.activity.dialogGrid1.setVisibility(8);
        this.activity.dialogGrid2.setVisibility(0);
        this.activity.dialogGrid3.setVisibility(8);
        this.activity.dialogGrid4.setVisibility(8);
        this.activity.linkLayout.setVisibility(8);
        this.activity.borderLayout.setVisibility(8);
        // A new adapter on each click uses the stated item layout over the shared colour list.
        this.activity.colorAdapter = new ColorAdapter(this.activity, R.layout.pcpe_file_asd_explore_16, StickerCategory.colors, this.activity);
        this.activity.dialogGrid2.setAdapter(this.activity.colorAdapter);
    }
}
