/*
 * Sets the text shadow from the seek bar. Each time the value changes, the progress becomes the
 * alpha of textShadowColor, which is recomposed from its red, green and blue parts.
 */
package com.cynovik.photoeditor.photo.collage;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

final class PortraitTextShadowAlphaListener implements OnSeekBarChangeListener {

    final Act_Port activity;

    PortraitTextShadowAlphaListener(Act_Port activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A radius of 0.01 gives a nearly sharp shadow, offset 3 pixels left and 3 down. Progress
        // 0 makes the shadow fully transparent while the shadow layer itself stays set.
        this.activity.textInput.setShadowLayer(0.01f, -3.0f, 3.0f,
                Color.argb(progress, Color.red(this.activity.textShadowColor), Color.green(this.activity.textShadowColor),
                        Color.blue(this.activity.textShadowColor)));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
