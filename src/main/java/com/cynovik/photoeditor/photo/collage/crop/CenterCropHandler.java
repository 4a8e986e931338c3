package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

/**
 * Moves the whole crop rectangle so its center follows the touch point; size is never changed.
 */
final class CenterCropHandler extends DragHandler {
    CenterCropHandler() {
        super(null, null);
    }

    @Override
    final void drag(float x, float y, float ratio, Rect canvas, float snap_radius) {
        dragCentered(x, y, canvas, snap_radius);
    }

    @Override
    final void dragCentered(float x, float y, Rect canvas, float snap_radius) {
        float left = CropEdge.LEFT.coordinate;
        float top = CropEdge.TOP.coordinate;
        float right = CropEdge.RIGHT.coordinate;
        float bottom = CropEdge.BOTTOM.coordinate;
        // Example: left 100, right 300 gives center_x 200; a touch at x 250 shifts both sides by
        // 50.
        float center_x = (left + right) / 2.0F;
        float center_y = (top + bottom) / 2.0F;
        float change_x = x - center_x;
        float change_y = y - center_y;
        CropEdge.LEFT.offset(change_x);
        CropEdge.TOP.offset(change_y);
        CropEdge.RIGHT.offset(change_x);
        CropEdge.BOTTOM.offset(change_y);
        // Only one side per axis is snapped; the opposite side gets the same shift so the width
        // stays fixed.
        if (CropEdge.LEFT.isOutsideMargin(canvas, snap_radius)) {
            change_x = CropEdge.LEFT.snapToRect(canvas);
            CropEdge.RIGHT.offset(change_x);
        } else if (CropEdge.RIGHT.isOutsideMargin(canvas, snap_radius)) {
            change_x = CropEdge.RIGHT.snapToRect(canvas);
            CropEdge.LEFT.offset(change_x);
        }

        if (CropEdge.TOP.isOutsideMargin(canvas, snap_radius)) {
            change_y = CropEdge.TOP.snapToRect(canvas);
            CropEdge.BOTTOM.offset(change_y);
        } else if (CropEdge.BOTTOM.isOutsideMargin(canvas, snap_radius)) {
            change_y = CropEdge.BOTTOM.snapToRect(canvas);
            CropEdge.TOP.offset(change_y);
        }

    }
}
