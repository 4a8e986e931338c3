package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Tab handler that cycles text alignment and shows the icon for the new alignment.
 */
final class PortraitTextAlignTabListener implements OnClickListener {
    final Act_Port activity;

    PortraitTextAlignTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The sixth icon is highlighted while the alignment tab is in use.
        this.activity.dialogImg1.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg2.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg3.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg4.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg5.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.dialogImg6.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.dialogImg7.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // Cycles the text alignment: centre -> left -> right -> centre.
        if (this.activity.stickerCount == 1) {
            this.activity.stickerCount = 2;
            this.activity.textInput.setGravity(3);
            this.activity.dialogImg6.setImageResource(R.drawable.pcpe_txt_11);
        } else if (this.activity.stickerCount == 2) {
            this.activity.stickerCount = 3;
            this.activity.textInput.setGravity(5);
            this.activity.dialogImg6.setImageResource(R.drawable.pcpe_txt_5);
        } else if (this.activity.stickerCount == 3) {
            this.activity.stickerCount = 1;
            this.activity.textInput.setGravity(17);
            this.activity.dialogImg6.setImageResource(R.drawable.pcpe_txt_4);
        }
    }
}
