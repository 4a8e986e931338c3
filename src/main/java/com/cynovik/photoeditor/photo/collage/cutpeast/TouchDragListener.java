package com.cynovik.photoeditor.photo.collage.cutpeast;

import android.view.MotionEvent;
import android.view.View;

import com.cynovik.photoeditor.photo.collage.PhotoTouchListener;

/**
 * Pans the touched view with one finger and, in scale mode, zooms it with two; it does not turn
 * it or select anything.
 */
public class TouchDragListener extends PhotoTouchListener {
    public boolean scaleMode;

    public TouchDragListener() {
        // Rotation stays off for every gesture.
        rotationEnabled = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // scaleMode is reread on each event, so toggling it affects the gesture in progress.
        scaleEnabled = scaleMode;
        return super.onTouch(view, event);
    }

    /**
     * This is empty so a touch never selects an item.
     */
    @Override
    protected void selectItem(View view) {
    }
}
