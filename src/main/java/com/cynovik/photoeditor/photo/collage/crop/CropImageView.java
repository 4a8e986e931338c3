/*
 * Draws a bitmap fitted centred, dims the area outside a crop window, and lets one finger move the
 * window's corners, sides or body. imageRect holds where the bitmap lands in the view and is
 * recomputed on layout; window holds the crop rectangle in view px and is reset when imageRect,
 * the bitmap or the ratio settings change. On each drag step the window is copied into the shared
 * CropEdge coordinates, the picked DragHandler moves them, and the result is copied back only if
 * it still lies on the image. getCroppedImage maps the window back to bitmap pixels.
 */
package com.cynovik.photoeditor.photo.collage.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window's corners, sides and
 * inside can be dragged with a finger; getCroppedImage() returns the part of the bitmap under it.
 */
public class CropImageView extends ImageView {
    /**
     * Passed to the handlers as the snap distance, after conversion to px in the constructor.
     */
    private static final float SNAP_RADIUS_DP = 3.0F;
    /**
     * Reach of a touch around a handle; pickHandler shrinks it for small windows.
     */
    private static final float TOUCH_RADIUS_DP = 24.0F;
    private static final float BORDER_WIDTH_DP = 2.0F;
    private static final float CORNER_WIDTH_DP = 4.0F;
    /**
     * onDraw caps the corner marks at half the window's shorter side.
     */
    private static final float CORNER_LENGTH_DP = 16.0F;
    /** Movement past the image this small is treated as rounding and clamped, in px. */
    private static final float TOLERANCE_PX = 1.0F;

    /**
     * Four corner, four side and one body handler; pickHandler picks one per drag.
     */
    private final DragHandler topLeftHandler = new CornerDragHandler(CropEdge.LEFT, CropEdge.TOP);
    private final DragHandler topRightHandler = new CornerDragHandler(CropEdge.RIGHT, CropEdge.TOP);
    private final DragHandler bottomLeftHandler = new CornerDragHandler(CropEdge.LEFT, CropEdge.BOTTOM);
    private final DragHandler bottomRightHandler = new CornerDragHandler(CropEdge.RIGHT, CropEdge.BOTTOM);
    private final DragHandler leftHandler = new VerticalDragHandler(CropEdge.LEFT);
    private final DragHandler rightHandler = new VerticalDragHandler(CropEdge.RIGHT);
    private final DragHandler topHandler = new HorizontalDragHandler(CropEdge.TOP);
    private final DragHandler bottomHandler = new HorizontalDragHandler(CropEdge.BOTTOM);
    private final DragHandler centerHandler = new CenterCropHandler();

    /**
     * Translucent black fill for the four strips around the window.
     */
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These px values come from the dp constants times the screen density.
     */
    private float snapRadius;
    private float touchRadius;
    private float cornerLength;

    private Bitmap bitmap;
    /** Where the bitmap is drawn in the view, px. */
    private final Rect imageRect = new Rect();
    /** The crop window in view px; kept here so several views do not share CropEdge state. */
    private final RectF window = new RectF();
    /** The window still has to be placed once the view is laid out. */
    private boolean windowPending;

    /**
     * When true the window keeps aspectRatioX:aspectRatioY.
     */
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    /**
     * Handler of the current drag; null when none is running, which also hides the guides.
     */
    private DragHandler activeHandler;
    /**
     * Handle position minus touch position at ACTION_DOWN, added to every move so the grabbed
     * handle stays at the same offset from the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        snapRadius = SNAP_RADIUS_DP * density;
        touchRadius = TOUCH_RADIUS_DP * density;
        cornerLength = CORNER_LENGTH_DP * density;

        dimPaint.setColor(0xB0000000);
        dimPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * density);
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(CORNER_WIDTH_DP * density);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(1.0F * density);

        // FIT_CENTER decides where the bitmap lands; updateImageRect reads that back through
        // getImageMatrix.
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows bm and resets the crop window to it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // A drag started on the previous image is dropped.
        activeHandler = null;
        // Before layout imageRect is empty, so the reset is left to onLayout through
        // windowPending.
        if (updateImageRect()) {
            resetWindow();
        } else {
            windowPending = true;
        }
        invalidate();
    }

    /** With true the window keeps the ratio of setAspectRatio (1:1 until set) and is refitted. */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        // Without a layout the refit happens in onLayout, because the first non-empty imageRect
        // differs from the empty one.
        if (fixed && !imageRect.isEmpty()) {
            resetWindow();
            invalidate();
        }
    }

    /** Sets the ratio width:height used while the ratio is fixed; refits the window if it is. */
    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            throw new IllegalArgumentException("Aspect ratio values must be greater than 0");
        }
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio && !imageRect.isEmpty()) {
            resetWindow();
            invalidate();
        }
    }

    /** The part of the bitmap under the crop window, or the whole bitmap before layout. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Before layout there is no window to map, so the full bitmap is returned.
        if (imageRect.isEmpty() || window.isEmpty()) {
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // For a 2000x1000 bitmap drawn at 1000x500 both scales are 2, so a window edge 100 px
        // right of imageRect.left becomes bitmap column 200.
        float scaleX = bitmapWidth / (float) imageRect.width();
        float scaleY = bitmapHeight / (float) imageRect.height();
        // Each bound stays inside the bitmap and right or bottom stays at least one pixel past
        // left or top, so the size given to createBitmap is never zero.
        int left = clamp(Math.round((window.left - imageRect.left) * scaleX), 0, bitmapWidth - 1);
        int top = clamp(Math.round((window.top - imageRect.top) * scaleY), 0, bitmapHeight - 1);
        int right = clamp(Math.round((window.right - imageRect.left) * scaleX), left + 1, bitmapWidth);
        int bottom = clamp(Math.round((window.bottom - imageRect.top) * scaleY), top + 1, bitmapHeight);
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Old bounds are kept so a plain relayout leaves the user's window alone; it is reset only
        // when the image moved or resized, or a reset is pending.
        int oldLeft = imageRect.left;
        int oldTop = imageRect.top;
        int oldRight = imageRect.right;
        int oldBottom = imageRect.bottom;
        if (updateImageRect() && (windowPending || oldLeft != imageRect.left || oldTop != imageRect.top
                || oldRight != imageRect.right || oldBottom != imageRect.bottom)) {
            resetWindow();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty() || window.isEmpty()) {
            return;
        }
        float l = window.left;
        float t = window.top;
        float r = window.right;
        float b = window.bottom;
        // Full-width strips above and below the window, then side strips only between t and b, so
        // no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, dimPaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, imageRect.right, b, dimPaint);

        // Rule-of-thirds guides appear only while a drag is running.
        if (activeHandler != null) {
            float thirdWidth = (r - l) / 3.0F;
            float thirdHeight = (b - t) / 3.0F;
            canvas.drawLine(l + thirdWidth, t, l + thirdWidth, b, guidelinePaint);
            canvas.drawLine(r - thirdWidth, t, r - thirdWidth, b, guidelinePaint);
            canvas.drawLine(l, t + thirdHeight, r, t + thirdHeight, guidelinePaint);
            canvas.drawLine(l, b - thirdHeight, r, b - thirdHeight, guidelinePaint);
        }

        canvas.drawRect(l, t, r, b, borderPaint);

        // Capped so the marks of two corners never meet on a small window.
        float length = Math.min(cornerLength, Math.min(r - l, b - t) / 2.0F);
        canvas.drawLine(l, t, l + length, t, cornerPaint);
        canvas.drawLine(l, t, l, t + length, cornerPaint);
        canvas.drawLine(r, t, r - length, t, cornerPaint);
        canvas.drawLine(r, t, r, t + length, cornerPaint);
        canvas.drawLine(l, b, l + length, b, cornerPaint);
        canvas.drawLine(l, b, l, b - length, cornerPaint);
        canvas.drawLine(r, b, r - length, b, cornerPaint);
        canvas.drawLine(r, b, r, b - length, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to the parent.
        if (!isEnabled() || bitmap == null || imageRect.isEmpty() || window.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch away from every handle is not consumed, so the rest of its sequence is
                // not delivered here.
                activeHandler = pickHandler(x, y);
                if (activeHandler == null) {
                    return false;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeHandler == null) {
                    return false;
                }
                dragWindow(x + touchOffsetX, y + touchOffsetY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeHandler == null) {
                    return false;
                }
                activeHandler = null;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A finished drag is reported as a click, as Android expects from views that
                    // handle touch themselves; a cancel is not.
                    performClick();
                }
                return true;
            default:
                // Other actions, such as a second finger, are consumed only during a drag.
                return activeHandler != null;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Finds where the view shows the bitmap; false while there is nothing laid out to show. */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        if (bitmap == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            imageRect.setEmpty();
            return false;
        }
        // Maps the drawable's bounds through the matrix FIT_CENTER built, then adds padding,
        // because that matrix works inside the padded content area.
        RectF drawn = new RectF(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(drawn);
        drawn.offset(getPaddingLeft(), getPaddingTop());
        // Rounds to whole px; a rect that rounds to zero width or height makes this return false.
        drawn.round(imageRect);
        return !imageRect.isEmpty();
    }

    /** Covers the whole image, or with a fixed ratio the largest centred window of that ratio. */
    private void resetWindow() {
        windowPending = false;
        if (fixedAspectRatio) {
            float ratio = getAspectRatio();
            float width = imageRect.width();
            float height = imageRect.height();
            // For a 1000x500 imageRect and ratio 1, 2 > 1, so the width becomes 500 and the window
            // is a 500x500 square around the rect's centre.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
            float centerX = imageRect.exactCenterX();
            float centerY = imageRect.exactCenterY();
            window.set(centerX - width / 2.0F, centerY - height / 2.0F, centerX + width / 2.0F,
                    centerY + height / 2.0F);
        } else {
            window.set(imageRect);
        }
    }

    private float getAspectRatio() {
        // Both parts are positive, as setAspectRatio checks; 16:9 gives about 1.78.
        return aspectRatioX / (float) aspectRatioY;
    }

    /**
     * Picks the handle under the touch: a corner, then a side, then the inside. Remembers the
     * distance from the touch to the handle so the window does not jump when the drag starts.
     */
    private DragHandler pickHandler(float x, float y) {
        float l = window.left;
        float t = window.top;
        float r = window.right;
        float b = window.bottom;
        // With touchRadius 72 px and a window 60 px wide the reach becomes 20 px, keeping the
        // handles of a small window apart.
        float radius = Math.min(touchRadius, Math.min(r - l, b - t) / 3.0F);
        DragHandler handler;
        float handleX = x;
        float handleY = y;
        // Corners are tested first, so a touch near a corner is not taken for a side.
        if (isNear(x, y, l, t, radius)) {
            handler = topLeftHandler;
            handleX = l;
            handleY = t;
        } else if (isNear(x, y, r, t, radius)) {
            handler = topRightHandler;
            handleX = r;
            handleY = t;
        } else if (isNear(x, y, l, b, radius)) {
            handler = bottomLeftHandler;
            handleX = l;
            handleY = b;
        } else if (isNear(x, y, r, b, radius)) {
            handler = bottomRightHandler;
            handleX = r;
            handleY = b;
        } else if (Math.abs(x - l) < radius && y > t && y < b) {
            handler = leftHandler;
            handleX = l;
        } else if (Math.abs(x - r) < radius && y > t && y < b) {
            handler = rightHandler;
            handleX = r;
        } else if (Math.abs(y - t) < radius && x > l && x < r) {
            handler = topHandler;
            handleY = t;
        } else if (Math.abs(y - b) < radius && x > l && x < r) {
            handler = bottomHandler;
            handleY = b;
        } else if (x > l && x < r && y > t && y < b) {
            handler = centerHandler;
            handleX = window.centerX();
            handleY = window.centerY();
        } else {
            return null;
        }
        touchOffsetX = handleX - x;
        touchOffsetY = handleY - y;
        return handler;
    }

    private static boolean isNear(float x, float y, float handleX, float handleY, float radius) {
        float dx = x - handleX;
        float dy = y - handleY;
        // Compares squared distances, so no square root is needed.
        return dx * dx + dy * dy < radius * radius;
    }

    /** Runs the active handler on the window; a result outside the image is dropped. */
    private void dragWindow(float x, float y) {
        // The handlers read and write the shared CropEdge coordinates, so this view's window is
        // loaded into them first and read back after.
        CropEdge.LEFT.coordinate = window.left;
        CropEdge.TOP.coordinate = window.top;
        CropEdge.RIGHT.coordinate = window.right;
        CropEdge.BOTTOM.coordinate = window.bottom;
        if (fixedAspectRatio) {
            activeHandler.drag(x, y, getAspectRatio(), imageRect, snapRadius);
        } else {
            activeHandler.dragCentered(x, y, imageRect, snapRadius);
        }
        float l = CropEdge.LEFT.coordinate;
        float t = CropEdge.TOP.coordinate;
        float r = CropEdge.RIGHT.coordinate;
        float b = CropEdge.BOTTOM.coordinate;
        // Written as negations so NaN is rejected too.
        if (!(l >= imageRect.left - TOLERANCE_PX && t >= imageRect.top - TOLERANCE_PX
                && r <= imageRect.right + TOLERANCE_PX && b <= imageRect.bottom + TOLERANCE_PX
                && r - l >= 1.0F && b - t >= 1.0F)) {
            return;
        }
        window.set(Math.max(l, imageRect.left), Math.max(t, imageRect.top), Math.min(r, imageRect.right),
                Math.min(b, imageRect.bottom));
    }

    private static int clamp(int value, int min, int max) {
        // Returns min when the bounds cross; the callers above keep min no greater than max.
        return Math.max(min, Math.min(max, value));
    }
}
