package com.cynovik.photoeditor.photo.collage.echomirrors;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A container for the echo mirror's zoomed picture. EchoActs makes one and keeps its own pinch
 * state instead.
 */
public class EchoZoomerview extends FrameLayout {
    public EchoZoomerview(Context context) {
        super(context);
    }
}
