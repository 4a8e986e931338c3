/*
 * Resizes the crop rectangle from a corner at a fixed aspect ratio. It picks which of the two
 * dragged sides leads, moves that side to the touch and fits the other side to the ratio. If the
 * other side then crosses imageRect's margin, it is pinned there and the leader is refitted.
 */
package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

final class CornerDragHandler extends DragHandler {
    CornerDragHandler(CropEdge horizontalEdge, CropEdge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    @Override
    final void drag(float x, float y, float ratio, Rect imageRect, float snapRadius) {
        // Only the two dragged sides take the touch coordinates; the other two keep their current
        // values.
        float left = horizontalEdge == CropEdge.LEFT ? x : CropEdge.LEFT.coordinate;
        float top = verticalEdge == CropEdge.TOP ? y : CropEdge.TOP.coordinate;
        float right = horizontalEdge == CropEdge.RIGHT ? x : CropEdge.RIGHT.coordinate;
        float bottom = verticalEdge == CropEdge.BOTTOM ? y : CropEdge.BOTTOM.coordinate;
        // Example: left 0, right 400, top 0, bottom 200 gives 2.0; against a ratio of 1.5 that is
        // too wide, so the horizontal side leads.
        if ((right - left) / (bottom - top) > ratio) {
            edgePair.primary = horizontalEdge;
            edgePair.secondary = verticalEdge;
        } else {
            edgePair.primary = verticalEdge;
            edgePair.secondary = horizontalEdge;
        }

        CropEdge leader = edgePair.primary;
        CropEdge follower = edgePair.secondary;
        // The leader is moved first so that the follower is fitted against its new position.
        leader.dragTo(x, y, imageRect, snapRadius, ratio);
        follower.adjustToAspectRatio(ratio);
        // If the follower crosses the imageRect margin it is pinned there and the leader is
        // recomputed to keep the ratio.
        if (follower.isOutsideMargin(imageRect, snapRadius)) {
            follower.snapToRect(imageRect);
            leader.adjustToAspectRatio(ratio);
        }

    }
}
