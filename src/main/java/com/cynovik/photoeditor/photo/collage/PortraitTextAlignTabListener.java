/*
 * Handles the alignment tab. It highlights that tab, resets the other six tabs, then steps the
 * activity's textAlignMode through its three values and sets the input's gravity and the tab icon
 * to match. Because textAlignMode lives on the activity, the first tap's result depends on
 * whatever value the activity set beforehand.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

final class PortraitTextAlignTabListener implements OnClickListener {
    final Act_Port activity;

    PortraitTextAlignTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the grid tabs, this handler neither hides the keyboard nor changes any grid or
        // panel.
        this.activity.keyboardTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.fontTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textColorTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textBackgroundTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.alignTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.doneTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // Cycles the text alignment: centre -> left -> right -> centre.
        if (this.activity.textAlignMode == 1) {
            // If textAlignMode holds any value other than 1, 2 or 3, no branch matches, so only
            // the highlight changes and the mode stays as it is.
            this.activity.textAlignMode = 2;
            this.activity.textInput.setGravity(Gravity.LEFT);
            this.activity.alignTab.setImageResource(R.drawable.pcpe_txt_11);
        } else if (this.activity.textAlignMode == 2) {
            this.activity.textAlignMode = 3;
            this.activity.textInput.setGravity(Gravity.RIGHT);
            this.activity.alignTab.setImageResource(R.drawable.pcpe_txt_5);
        } else if (this.activity.textAlignMode == 3) {
            // Worked trace: starting at 3, one tap gives mode 1 and centre gravity; the next two
            // taps give 2 with left, then 3 with right.
            this.activity.textAlignMode = 1;
            this.activity.textInput.setGravity(Gravity.CENTER);
            this.activity.alignTab.setImageResource(R.drawable.pcpe_txt_4);
        }
    }
}
