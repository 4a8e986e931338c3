package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

final class CornerDragHandler extends DragHandler {
    CornerDragHandler(CropEdge first, CropEdge second) {
        super(first, second);
    }

    @Override
    final void drag(float x, float y, float ratio, Rect canvas, float snap_radius) {
        float left = horizontalEdge == CropEdge.LEFT ? x : CropEdge.LEFT.coordinate;
        float top = verticalEdge == CropEdge.TOP ? y : CropEdge.TOP.coordinate;
        float right = horizontalEdge == CropEdge.RIGHT ? x : CropEdge.RIGHT.coordinate;
        float bottom = verticalEdge == CropEdge.BOTTOM ? y : CropEdge.BOTTOM.coordinate;
        // A box wider than the ratio lets the horizontal edge lead, otherwise the vertical edge
        // leads and the other follows.
        if ((right - left) / (bottom - top) > ratio) {
            edgePair.primary = horizontalEdge;
            edgePair.secondary = verticalEdge;
        } else {
            edgePair.primary = verticalEdge;
            edgePair.secondary = horizontalEdge;
        }

        CropEdge edge1 = edgePair.primary;
        CropEdge edge2 = edgePair.secondary;
        edge1.dragTo(x, y, canvas, snap_radius, ratio);
        edge2.adjustToAspectRatio(ratio);
        // If the follower crosses the canvas margin it is pinned there and the leader is
        // recomputed to keep the ratio.
        if (edge2.isOutsideMargin(canvas, snap_radius)) {
            edge2.snapToRect(canvas);
            edge1.adjustToAspectRatio(ratio);
        }

    }
}
