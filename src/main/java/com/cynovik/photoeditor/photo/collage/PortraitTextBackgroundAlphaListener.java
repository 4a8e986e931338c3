/*
 * Sets the text input's background to the activity's textBgColor, using the seek bar progress as
 * alpha. The colour is rebuilt from its red, green and blue parts on every change, and only
 * onProgressChanged does any work.
 */
package com.cynovik.photoeditor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class PortraitTextBackgroundAlphaListener implements OnSeekBarChangeListener {
    final Act_Port activity;

    PortraitTextBackgroundAlphaListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the alpha, so it is meaningful in the range 0 to 255; for
        // example, progress 128 on 0xFFFF0000 gives 0x80FF0000. Any alpha already stored in
        // textBgColor is ignored.
        this.activity.textInput.setBackgroundColor(Color.argb(progress, Color.red(this.activity.textBgColor),
                Color.green(this.activity.textBgColor), Color.blue(this.activity.textBgColor)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
