package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

/**
 * Moves the crop window (the CropEdge coordinates) while a finger drags one of its handles.
 */
abstract class DragHandler {
    /** The edge this handle moves along x (LEFT or RIGHT), or null. */
    final CropEdge horizontalEdge;
    /** The edge this handle moves along y (TOP or BOTTOM), or null. */
    final CropEdge verticalEdge;
    /** Which of the two edges leads during a fixed-ratio corner drag and which follows. */
    final EdgePair edgePair;

    DragHandler(CropEdge horizontalEdge, CropEdge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
        // The horizontal edge leads by default and the vertical edge follows.
        this.edgePair = new EdgePair(horizontalEdge, verticalEdge);
    }

    /** Drags the handle to (x, y) keeping the window at ratio (width / height) inside imageRect. */
    abstract void drag(float x, float y, float ratio, Rect imageRect, float snapRadius);

    /** Drags the handle to (x, y) with no fixed ratio: each edge of the handle follows the touch. */
    void dragCentered(float x, float y, Rect imageRect, float snapRadius) {
        // A side handle has one null edge, so only the other edge moves. A corner handle moves
        // both, independently.
        if (horizontalEdge != null) {
            horizontalEdge.dragTo(x, y, imageRect, snapRadius, 1.0F);
        }
        if (verticalEdge != null) {
            verticalEdge.dragTo(x, y, imageRect, snapRadius, 1.0F);
        }
    }

    /**
     * The fields are not final, unlike the handler's own edges.
     */
    static final class EdgePair {
        CropEdge primary;
        CropEdge secondary;

        EdgePair(CropEdge primary, CropEdge secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }
}
