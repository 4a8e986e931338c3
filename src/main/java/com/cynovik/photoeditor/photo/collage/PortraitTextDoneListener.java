/*
 * Ends text entry. Empty text is refused with a toast; otherwise the input stops taking focus, the
 * done tab is highlighted, the keyboard is hidden, and the input view is rendered by
 * Act_Port.captureView and added to stickerView as a DrawableItem before textDialog is dismissed.
 */
package com.cynovik.photoeditor.photo.collage;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.cynovik.photoeditor.photo.collage.morefunction.DrawableItem;

final class PortraitTextDoneListener implements OnClickListener {
    final Act_Port activity;

    PortraitTextDoneListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only a length of zero is rejected, so text made of spaces alone passes and is captured.
        if (this.activity.textInput.getText().toString().length() == 0) {
            Toast.makeText(this.activity, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The input is made non-focusable before clearFocus, so it cannot take focus again while
        // the dialog closes.
        this.activity.textInput.setFocusableInTouchMode(false);
        this.activity.textInput.setFocusable(false);
        this.activity.textInput.clearFocus();
        this.activity.keyboardTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.fontTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textColorTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.textBackgroundTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.shadowTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.alignTab.setBackgroundResource(R.drawable.pcpe_file_bbbbbb);
        this.activity.doneTab.setBackgroundResource(R.color.pcpe_back_pintpaint);
        Act_Port.hideKeyboard(this.activity, this.activity.textInput);
        // The captured bitmap is wrapped in a BitmapDrawable that uses the activity's resources,
        // so the drawable takes the screen density, and then in a DrawableItem for stickerView.
        this.activity.stickerView.addSticker(new DrawableItem(new BitmapDrawable(this.activity.getResources(), Act_Port.captureView(this.activity.textInput))));
        // The dialog is dismissed last, after the capture has read the input view.
        this.activity.textDialog.dismiss();
    }
}
