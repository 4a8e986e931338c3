package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.BackgroundAdapter;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

/**
 * Tab handler that shows the fourth grid with the colour list, plus the border row, and marks the
 * fifth icon.
 */
final class PortraitTextShadowTabListener implements OnClickListener {

    final Act_Port activity;

    PortraitTextShadowTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The fifth icon is highlighted and all others reset, so only one tab looks selected.
        this.activity.dialogImg1.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg2.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg3.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg5.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.dialogImg4.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg6.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg7.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // Grid visibility is exclusive: the fourth shows and the other three hide.
        this.activity.dialogGrid1.setVisibility(8);
        this.activity.dialogGrid2.setVisibility(8);
        this.activity.dialogGrid3.setVisibility(8);
        this.activity.dialogGrid4.setVisibility(0);
        this.activity.linkLayout.setVisibility(8);
        this.activity.borderLayout.setVisibility(0);
        // Each click makes a fresh adapter over the shared colour list.
        this.activity.backgroundAdapter = new BackgroundAdapter(this.activity, StickerCategory.colors, this.activity);
        this.activity.dialogGrid4.setAdapter(this.activity.backgroundAdapter);
    }
}
