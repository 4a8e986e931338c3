/*
 * Keeps a list of stickers and draws them after the view's children in list order, so later ones
 * sit on top, with a border around the current one. Touch only changes the current sticker's
 * matrix. A down picks the topmost sticker under the finger and starts a drag. A second finger
 * switches to zoom, where every move rebuilds the matrix from the copy saved at that moment and
 * applies scale and rotation about the fingers' midpoint. place centres and shrinks a sticker when
 * it is added to a view that has a size, or when the view first gets one.
 */
package com.cynovik.photoeditor.photo.collage.morefunction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers drawn over the view's children (the picture), each dragged, pinch-scaled and rotated;
 * the current one gets a thin border.
 */
public class StickerView extends FrameLayout {

    /** Callbacks for sticker gestures; this view has no delete or flip controls, so those two are never called. */
    public interface OnStickerOperationListener {
        /**
         * Called on every down that lands on a sticker; on a double tap it comes just before
         * onDoubleTapped.
         */
        void onStickerClicked(StickerItem sticker);
        void onStickerDeleted();
        void onStickerDragFinished();
        void onStickerZoomFinished();
        void onStickerFlipped();
        void onDoubleTapped();
    }

    /**
     * NONE means no gesture is in progress, DRAG means one finger moves the current sticker, and
     * ZOOM starts when a second finger lands during a drag.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private final List<StickerItem> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    /**
     * Holds the current matrix as it was when the second finger landed. Each zoom move starts
     * again from it, so scale and angle are measured from the start of the gesture and are not
     * compounded event by event.
     */
    private final Matrix savedMatrix = new Matrix();
    private StickerItem current;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private int mode = MODE_NONE;
    /**
     * Set only by a move after the down, so a plain tap does not report a finished drag.
     */
    private boolean dragged;
    /**
     * lastX and lastY are the previous drag position. startDistance and startAngle are the
     * fingers' spacing and direction when zoom began.
     */
    private float lastX, lastY, startDistance, startAngle;
    /**
     * The sticker and time of the previous down, used to detect a second down on the same sticker.
     */
    private StickerItem lastDownSticker;
    private long lastDownTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.GRAY);
    }

    /** Adds the sticker on top, centred and fitted into half the view's smaller side, and selects it. */
    public void addSticker(StickerItem sticker) {
        stickers.add(sticker);
        // With no size yet the limit in place would be 0, and the sticker would get a scale of 0.
        // Placing is therefore left to onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        }
        current = sticker;
        invalidate();
    }

    /**
     * Does not redraw, so the border moves on the next draw. dispatchDraw ignores a sticker that
     * is not in the list.
     */
    public void selectSticker(StickerItem sticker) {
        current = sticker;
    }

    public void removeAllStickers() {
        for (StickerItem sticker : stickers) {
            sticker.release();
        }
        stickers.clear();
        current = null;
        lastDownSticker = null;
        invalidate();
    }

    /** When locked, touches pass through and no border is drawn, so the view renders a clean picture. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** When constrained, dragging keeps the sticker's centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Stickers added before the view had a size are centred once it gets one. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the change from zero size; later resizes leave the stickers where they are.
        if (oldw == 0 && oldh == 0 && w > 0 && h > 0) {
            for (StickerItem sticker : stickers) {
                place(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        // The contains check covers a current sticker that was set through selectSticker but never
        // added.
        if (!locked && current != null && stickers.contains(current)) {
            float[] corners = current.getCorners();
            borderPath.reset();
            borderPath.moveTo(corners[0], corners[1]);
            borderPath.lineTo(corners[2], corners[3]);
            borderPath.lineTo(corners[6], corners[7]);
            borderPath.lineTo(corners[4], corners[5]);
            borderPath.close();
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // mode is not NONE only if the first finger landed on a sticker, so a second
                // finger on empty space starts nothing.
                if (mode != MODE_NONE && current != null && event.getPointerCount() >= 2) {
                    savedMatrix.set(current.getMatrix());
                    startDistance = distance(event);
                    startAngle = angle(event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    break;
                }
                // If one finger of a zoom lifts, mode stays ZOOM with one pointer, and later moves
                // change nothing until the last finger is up.
                if (mode == MODE_DRAG && event.getPointerCount() == 1) {
                    drag(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    dragged = true;
                    invalidate();
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    // For example, fingers 100 px apart at the start and 150 px now give a scale
                    // of 1.5. A line between them that turned from 0° to 30° rotates the sticker
                    // 30° about their midpoint.
                    float scale = distance(event) / startDistance;
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    Matrix matrix = current.getMatrix();
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - startAngle, midX, midY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up after a drag with no move reports nothing. An up after a zoom always
                // reports, even if the fingers did not move.
                if (listener != null && mode == MODE_DRAG && dragged) {
                    listener.onStickerDragFinished();
                } else if (listener != null && mode == MODE_ZOOM) {
                    listener.onStickerZoomFinished();
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view. Once mode is NONE,
        // later events are declined, except the up itself.
        return mode != MODE_NONE || event.getActionMasked() == MotionEvent.ACTION_UP;
    }

    private boolean onDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        StickerItem hit = null;
        // Searching from the end finds the sticker drawn on top, and the loop stops at the first
        // hit.
        for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
            if (stickers.get(i).containsPoint(x, y)) {
                hit = stickers.get(i);
            }
        }
        // A down on empty space clears the selection, so its border disappears.
        current = hit;
        dragged = false;
        invalidate();
        if (hit == null) {
            mode = MODE_NONE;
            return false;
        }
        mode = MODE_DRAG;
        lastX = x;
        lastY = y;
        // The time is measured between two downs on the same sticker against the system double-tap
        // timeout.
        boolean doubleTap = hit == lastDownSticker
                && event.getEventTime() - lastDownTime <= ViewConfiguration.getDoubleTapTimeout();
        // Forgetting the sticker after a double tap makes a third quick tap start a new pair,
        // instead of counting as a second double tap.
        lastDownSticker = doubleTap ? null : hit;
        lastDownTime = event.getEventTime();
        if (listener != null) {
            listener.onStickerClicked(hit);
            if (doubleTap) {
                listener.onDoubleTapped();
            }
        }
        return true;
    }

    private void drag(float dx, float dy) {
        if (constrained) {
            PointF center = current.getMappedCenter();
            // Only the centre is clamped, so the sticker's edges may still leave the view. For
            // example, a centre at y = 20 dragged by dy = -30 is clamped to y = 0, so the sticker
            // moves by -20.
            dx = Math.max(0f, Math.min(getWidth(), center.x + dx)) - center.x;
            dy = Math.max(0f, Math.min(getHeight(), center.y + dy)) - center.y;
        }
        current.getMatrix().postTranslate(dx, dy);
    }

    private void place(StickerItem sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        // For example, an 800×600 view gives a limit of 300. A 400×200 sticker then gets a scale
        // of 0.75, becomes 300×150 and is moved to (250, 225). Stickers within the limit keep a
        // scale of 1 and are never enlarged. The size > 0 check avoids dividing by zero.
        float limit = Math.min(getWidth(), getHeight()) / 2f;
        float size = Math.max(w, h);
        float scale = size > limit && size > 0 ? limit / size : 1f;
        Matrix matrix = sticker.getMatrix();
        // setScale replaces the whole matrix, so any earlier transform of the sticker is
        // discarded.
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    private static float distance(MotionEvent event) {
        // Only pointers 0 and 1 count; a third finger is ignored.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // Gives the direction in degrees from pointer 0 to pointer 1. Because y points down, a
        // rise in this angle is a clockwise turn on screen, which matches postRotate.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
