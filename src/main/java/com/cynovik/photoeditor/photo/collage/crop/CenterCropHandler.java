/*
 * Moves the whole crop rectangle so its center follows the touch point while width and height stay
 * the same, then pulls it back when a side crosses imageRect's margin, correcting at most one side
 * per axis. The four sides are the shared CropEdge constants, so every change made here is seen by
 * any code that reads those edges.
 */
package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

final class CenterCropHandler extends DragHandler {
    CenterCropHandler() {
        // No edges are given to the base class; the move below works on all four sides directly.
        super(null, null);
    }

    @Override
    final void drag(float x, float y, float ratio, Rect imageRect, float snapRadius) {
        // The ratio argument is ignored because a pure move leaves width and height, and so the
        // aspect ratio, unchanged.
        dragCentered(x, y, imageRect, snapRadius);
    }

    @Override
    final void dragCentered(float x, float y, Rect imageRect, float snapRadius) {
        float left = CropEdge.LEFT.coordinate;
        float top = CropEdge.TOP.coordinate;
        float right = CropEdge.RIGHT.coordinate;
        float bottom = CropEdge.BOTTOM.coordinate;
        // Example: left 100, right 300 gives centerX 200; a touch at x 250 shifts both sides by
        // 50.
        float centerX = (left + right) / 2.0F;
        float centerY = (top + bottom) / 2.0F;
        float shiftX = x - centerX;
        float shiftY = y - centerY;
        CropEdge.LEFT.offset(shiftX);
        CropEdge.TOP.offset(shiftY);
        CropEdge.RIGHT.offset(shiftX);
        CropEdge.BOTTOM.offset(shiftY);
        // Only one side per axis is checked and snapped; the value snapToRect returns is applied
        // as an offset to the opposite side.
        if (CropEdge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            shiftX = CropEdge.LEFT.snapToRect(imageRect);
            CropEdge.RIGHT.offset(shiftX);
        } else if (CropEdge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            shiftX = CropEdge.RIGHT.snapToRect(imageRect);
            CropEdge.LEFT.offset(shiftX);
        }

        if (CropEdge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            shiftY = CropEdge.TOP.snapToRect(imageRect);
            CropEdge.BOTTOM.offset(shiftY);
        } else if (CropEdge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            shiftY = CropEdge.BOTTOM.snapToRect(imageRect);
            CropEdge.TOP.offset(shiftY);
        }

    }
}
