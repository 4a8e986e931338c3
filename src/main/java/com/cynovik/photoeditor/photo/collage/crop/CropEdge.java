package com.cynovik.photoeditor.photo.collage.crop;

import android.graphics.Rect;

/**
 * The four sides of the crop window. Each holds its position in the view in px: an x for LEFT and
 * RIGHT, a y for TOP and BOTTOM. The handlers read and move the window through these constants.
 */
public enum CropEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /** Smallest width and height the window can be dragged to, in px. */
    static final float MIN_CROP_LENGTH_PX = 40.0F;

    /** Position of this edge in the view, px. */
    float coordinate;

    /** Moves the edge by distance px (positive is right or down). */
    void offset(float distance) {
        coordinate += distance;
    }

    static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /** The side of rect that matches this edge. */
    private float sideOf(Rect rect) {
        switch (this) {
            case LEFT:
                return rect.left;
            case TOP:
                return rect.top;
            case RIGHT:
                return rect.right;
            default:
                return rect.bottom;
        }
    }

    /**
     * Whether the edge is closer than margin to the matching side of rect, measured inwards, or
     * already past that side.
     */
    boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                // Measured inwards. For example, with rect.left 100 and margin 10, an edge at 105
                // gives 5 < 10, so true. An edge at 95 (past the side) gives -5, also true.
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /** Puts the edge on the matching side of rect and returns how far it moved (new minus old). */
    float snapToRect(Rect rect) {
        float old = coordinate;
        coordinate = sideOf(rect);
        return coordinate - old;
    }

    /**
     * Moves the edge to the touch (x for LEFT/RIGHT, y for TOP/BOTTOM), keeping it inside imageRect
     * and the window at least MIN_CROP_LENGTH_PX in both directions once the other side follows
     * aspectRatio; within snapRadius of the image side the edge snaps onto it.
     */
    void dragTo(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        // A NaN, zero, negative or infinite ratio falls back to 1; the negated test also catches
        // NaN.
        if (!(aspectRatio > 0.0F) || Float.isInfinite(aspectRatio)) {
            aspectRatio = 1.0F;
        }
        // The window must stay at least MIN_CROP_LENGTH_PX on both axes after the other side
        // follows the ratio. Ratio 2 gives 80 wide by 40 high; ratio 0.5 gives 40 by 80.
        float minWidth = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX * aspectRatio);
        float minHeight = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX / aspectRatio);
        switch (this) {
            case LEFT:
                // The inner min keeps minWidth from the opposite edge. The image bound is applied
                // last, so it wins when the two conflict.
                coordinate = Math.max(Math.min(x, RIGHT.coordinate - minWidth), imageRect.left);
                break;
            case TOP:
                coordinate = Math.max(Math.min(y, BOTTOM.coordinate - minHeight), imageRect.top);
                break;
            case RIGHT:
                coordinate = Math.min(Math.max(x, LEFT.coordinate + minWidth), imageRect.right);
                break;
            default:
                coordinate = Math.min(Math.max(y, TOP.coordinate + minHeight), imageRect.bottom);
                break;
        }
        // Snapping runs after the clamps, so an edge within snapRadius of the image side lands
        // exactly on it.
        if (isOutsideMargin(imageRect, snapRadius)) {
            snapToRect(imageRect);
        }
    }

    /** Places this edge so the window has aspectRatio (width / height), the other edges fixed. */
    void adjustToAspectRatio(float aspectRatio) {
        switch (this) {
            case LEFT:
                // For example, height 100 and ratio 1.5 put LEFT 150 px left of RIGHT. TOP and
                // BOTTOM divide by aspectRatio, so it must not be zero.
                coordinate = RIGHT.coordinate - getHeight() * aspectRatio;
                break;
            case TOP:
                coordinate = BOTTOM.coordinate - getWidth() / aspectRatio;
                break;
            case RIGHT:
                coordinate = LEFT.coordinate + getHeight() * aspectRatio;
                break;
            default:
                coordinate = TOP.coordinate + getWidth() / aspectRatio;
                break;
        }
    }

    /**
     * Whether snapping edge onto imageRect (its opposite edge shifted back by the same distance,
     * as the edge handlers do) and then fitting this edge to aspectRatio would leave the window
     * partly outside imageRect.
     */
    boolean isNewRectangleOutOfBounds(CropEdge edge, Rect imageRect, float aspectRatio) {
        float left = LEFT.coordinate;
        float top = TOP.coordinate;
        float right = RIGHT.coordinate;
        float bottom = BOTTOM.coordinate;
        // For example, LEFT at 90 and image left 100 give shift 10: left moves to 100 and right
        // moves back 10.
        float shift = edge.sideOf(imageRect) - edge.coordinate;
        switch (edge) {
            case LEFT:
                left += shift;
                right -= shift;
                break;
            case TOP:
                top += shift;
                bottom -= shift;
                break;
            case RIGHT:
                right += shift;
                left -= shift;
                break;
            default:
                bottom += shift;
                top -= shift;
                break;
        }
        switch (this) {
            case LEFT:
                left = right - (bottom - top) * aspectRatio;
                break;
            case TOP:
                top = bottom - (right - left) / aspectRatio;
                break;
            case RIGHT:
                right = left + (bottom - top) * aspectRatio;
                break;
            default:
                bottom = top + (right - left) / aspectRatio;
                break;
        }
        // Strict comparisons: an edge lying exactly on the image side counts as inside.
        return left < imageRect.left || top < imageRect.top || right > imageRect.right
                || bottom > imageRect.bottom;
    }
}
