/*
 * Handles a tap on the font tab of the text dialog. It highlights that tab, resets the other six
 * tabs, hides the keyboard, shows only the font grid and binds a new font adapter to it. All state
 * lives in Act_Port fields that the sibling tab handlers also set, so the screen stays consistent
 * only while each handler sets every tab, grid and panel itself.
 */
package com.cynovik.photoeditor.photo.collage;

import android.view.View;
import android.view.View.OnClickListener;

import com.cynovik.photoeditor.photo.collage.morefunction.FontAdapter2;

final class PortraitFontTabListener implements OnClickListener {
    final Act_Port activity;

    PortraitFontTabListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The selected tab gets the pcpe_back_pintpaint colour and every other tab gets the plain
        // pcpe_file_bbbbbb drawable; each tab handler uses this same pattern.
        this.activity.keyboardTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.fontTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        this.activity.textColorTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textBackgroundTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.alignTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.doneTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        // Closes a keyboard that the keyboard tab or the focus listener may have opened.
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // Only the first grid is visible, and the background and shadow panels are hidden.
        this.activity.fontGrid.setVisibility(View.VISIBLE);
        this.activity.textColorGrid.setVisibility(View.GONE);
        this.activity.textBackgroundGrid.setVisibility(View.GONE);
        this.activity.shadowGrid.setVisibility(View.GONE);
        this.activity.textBackgroundPanel.setVisibility(View.GONE);
        this.activity.shadowPanel.setVisibility(View.GONE);
        // The adapter is rebuilt on each click from the fontPaths list.
        this.activity.fontListAdapter = new FontAdapter2(this.activity, this.activity.fontPaths, this.activity);
        // The activity is passed to FontAdapter2 twice, once as context and once as its third
        // argument.
        this.activity.fontGrid.setAdapter(this.activity.fontListAdapter);
    }
}
