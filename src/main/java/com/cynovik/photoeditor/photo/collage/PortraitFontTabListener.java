package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter2;

/**
 * Tab handler that shows the first grid with the activity's font files and marks the second icon.
 */
final class PortraitFontTabListener implements OnClickListener {
    final Act_Port activity;

    PortraitFontTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the second icon is highlighted; the others are reset.
        this.activity.dialogImg1.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg2.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.dialogImg3.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg4.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg5.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg6.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg7.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // Only the first grid is visible, and the extra rows are hidden.
        this.activity.dialogGrid1.setVisibility(0);
        this.activity.dialogGrid2.setVisibility(8);
        this.activity.dialogGrid3.setVisibility(8);
        this.activity.dialogGrid4.setVisibility(8);
        this.activity.linkLayout.setVisibility(8);
        this.activity.borderLayout.setVisibility(8);
        // The adapter is rebuilt on each click from the current fontFiles list.
        this.activity.shadowAdapter = new FontAdapter2(this.activity, this.activity.fontPaths, this.activity);
        this.activity.dialogGrid1.setAdapter(this.activity.shadowAdapter);
    }
}
