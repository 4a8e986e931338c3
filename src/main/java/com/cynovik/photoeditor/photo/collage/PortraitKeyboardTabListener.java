/*
 * Handles the keyboard tab of the text dialog. It marks that tab as selected, clears the highlight
 * on the other six tabs and toggles the soft keyboard with SHOW_FORCED and HIDE_IMPLICIT_ONLY.
 * Unlike the other tab handlers, it leaves the grids and panels as the previous tab left them.
 */
package com.cynovik.photoeditor.photo.collage;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

final class PortraitKeyboardTabListener implements OnClickListener {

    final Act_Port activity;

    PortraitKeyboardTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only this tab gets the highlight colour. Because the keyboard call that follows is a
        // toggle, its effect depends on whether the keyboard is already showing.
        this.activity.keyboardTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.fontTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textColorTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textBackgroundTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.alignTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.doneTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
