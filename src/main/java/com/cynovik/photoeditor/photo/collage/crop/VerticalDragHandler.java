/*
 * Handles a drag of the one side passed in the base's first slot. After that side moves, TOP and
 * BOTTOM are spread equally about their middle so the height equals width divided by ratio. Either
 * of them that then crosses imageRect's margin is snapped, its partner is offset by the negated
 * snap value, and the dragged side is fitted to the ratio again.
 */
package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

final class VerticalDragHandler extends DragHandler {
    private CropEdge edge;

    VerticalDragHandler(CropEdge edge) {
        super(edge, null);
        this.edge = edge;
    }

    @Override
    final void drag(float x, float y, float ratio, Rect imageRect, float snapRadius) {
        edge.dragTo(x, y, imageRect, snapRadius, ratio);
        float left = CropEdge.LEFT.coordinate;
        float top = CropEdge.TOP.coordinate;
        float right = CropEdge.RIGHT.coordinate;
        float bottom = CropEdge.BOTTOM.coordinate;
        // Example: left 0, right 400, ratio 2, top 100, bottom 250 gives (200 - 150) / 2 = 25, so
        // TOP becomes 75 and BOTTOM 275.
        float offset = ((right - left) / ratio - (bottom - top)) / 2.0F;
        CropEdge.TOP.coordinate = top - offset;
        CropEdge.BOTTOM.coordinate = bottom + offset;
        // Snapping applies only when keeping the ratio would not push the rectangle out of the
        // imageRect.
        if (CropEdge.TOP.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(CropEdge.TOP, imageRect, ratio)) {
            float shift = CropEdge.TOP.snapToRect(imageRect);
            CropEdge.BOTTOM.offset(-shift);
            edge.adjustToAspectRatio(ratio);
        }

        if (CropEdge.BOTTOM.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(CropEdge.BOTTOM, imageRect, ratio)) {
            float shift = CropEdge.BOTTOM.snapToRect(imageRect);
            CropEdge.TOP.offset(-shift);
            edge.adjustToAspectRatio(ratio);
        }

    }
}
