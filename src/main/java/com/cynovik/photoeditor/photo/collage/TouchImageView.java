/*
 * Lets the user pan a picture with one finger and pinch-zoom it with two, by editing one Matrix
 * that is applied as the image matrix after every change. fit() builds the starting matrix
 * whenever the bitmap or view size changes and records minScale, which onScale uses as the lower
 * zoom bound and as the base for the MAX_ZOOM upper bound. onTouchEvent gives every event to the
 * scale detector first, then pans by following one tracked pointer.
 */
package com.cynovik.photoeditor.photo.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is moved with one finger and zoomed with two. A new picture, or a
 * new view size, fits the picture centred in the view; zoom stays between that fitting size and
 * MAX_ZOOM times it.
 */
public class TouchImageView extends ImageView {
    /**
     * Only ever holds a uniform scale plus a translation, so MSCALE_X is the current zoom.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array reused by currentScale so no array is allocated on each scale event.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    /**
     * Fitting scale from the last fit(); stays 1 until a drawable and a non-zero view size are
     * both present.
     */
    private float minScale = 1f;
    private static final float MAX_ZOOM = 5f;
    /**
     * Last position of the tracked pointer; each pan delta is measured from it.
     */
    private float lastX, lastY;
    /**
     * Pointer followed for panning; invalid between touch sequences.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Without the MATRIX scale type the ImageView would not use the matrix given to
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Clamps the new zoom, for example minScale 0.5 gives 0.5..2.5; at 2.0 with factor
                // 1.5 the target 3.0 becomes 2.5, so the matrix is scaled by 1.25 about the focus.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap drops the previous pan and zoom.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also runs on the first layout, which is when a bitmap set earlier gets fitted, since
        // fit() does nothing while the size is 0.
        fit();
    }

    /** Centres the picture at the largest size that shows all of it. */
    private void fit() {
        Drawable drawable = getDrawable();
        int width = getWidth(), height = getHeight();
        // The intrinsic-width check also keeps the division below from dividing by zero.
        if (drawable == null || width == 0 || height == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth(), imageHeight = drawable.getIntrinsicHeight();
        // For a 1080x1920 view and a 2000x1000 image this is min(0.54, 1.92) = 0.54, giving
        // 1080x540, moved down by (1920 - 540) / 2 = 690.
        minScale = Math.min((float) width / imageWidth, (float) height / imageHeight);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate((width - imageWidth * minScale) / 2f, (height - imageHeight * minScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector has to see every event, including those handled below, to follow the pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // -1 when the tracked pointer is not in this event; the move is then ignored.
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index), y = event.getY(index);
                // While two fingers zoom, the picture only follows the zoom's focus.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(matrix);
                }
                // Updated even while zooming, so panning resumes without a jump.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the finger being followed lifts, the remaining one takes over.
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    // Takes pointer 0 or 1, whichever did not lift.
                    int other = event.getActionIndex() == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // Always consumed, so the later MOVE and UP events of the sequence arrive here.
        return true;
    }
}
