package com.cynovik.photoeditor.photo.collage.echomirrors;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout for the echo mirror's zoom. EchoActs makes one but never shows it, and
 * keeps its own pinch state instead.
 */
public class EchoZoomerview extends FrameLayout {
    /**
     * There is no (Context, AttributeSet) constructor, so layout inflation cannot create this
     * view.
     */
    public EchoZoomerview(Context context) {
        super(context);
    }
}
