/*
 * Handles a drag of the one side passed in the base's second slot. After that side moves, LEFT and
 * RIGHT are spread equally about their middle so the width equals height times ratio. Either of
 * them that then crosses imageRect's margin is snapped, its partner is offset by the negated snap
 * value, and the dragged side is fitted to the ratio again.
 */
package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

final class HorizontalDragHandler extends DragHandler {
    private CropEdge edge;

    HorizontalDragHandler(CropEdge edge) {
        super(null, edge);
        this.edge = edge;
    }

    @Override
    final void drag(float x, float y, float ratio, Rect imageRect, float snapRadius) {
        edge.dragTo(x, y, imageRect, snapRadius, ratio);
        float left = CropEdge.LEFT.coordinate;
        float top = CropEdge.TOP.coordinate;
        float right = CropEdge.RIGHT.coordinate;
        float bottom = CropEdge.BOTTOM.coordinate;
        // Example: top 0, bottom 300, ratio 1.5, left 100, right 400 gives (450 - 300) / 2 = 75,
        // so LEFT becomes 25 and RIGHT 475.
        float offset = ((bottom - top) * ratio - (right - left)) / 2.0F;
        CropEdge.LEFT.coordinate = left - offset;
        CropEdge.RIGHT.coordinate = right + offset;
        // Snapping applies only when keeping the ratio would not push the rectangle out of the
        // imageRect.
        if (CropEdge.LEFT.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(CropEdge.LEFT, imageRect, ratio)) {
            float shift = CropEdge.LEFT.snapToRect(imageRect);
            CropEdge.RIGHT.offset(-shift);
            edge.adjustToAspectRatio(ratio);
        }

        if (CropEdge.RIGHT.isOutsideMargin(imageRect, snapRadius) && !edge.isNewRectangleOutOfBounds(CropEdge.RIGHT, imageRect, ratio)) {
            float shift = CropEdge.RIGHT.snapToRect(imageRect);
            CropEdge.LEFT.offset(-shift);
            edge.adjustToAspectRatio(ratio);
        }

    }
}
