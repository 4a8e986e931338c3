// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Shows the image as set, in an ImageView child, at the width/height ratio given to setRatio. */
public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private float ratio;
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Width/height ratio kept when measuring; 0 or less measures as a plain FrameLayout. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        imageView.invalidate();
        invalidate();
    }

    /** A copy of the image as set (null when none is set). Never actually interrupted here. */
    public Bitmap capture() throws InterruptedException {
        // The library's capture returns the rendered, filtered frame; this returns the unfiltered
        // image.
        return copyOf(image);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratio > 0f && width > 0 && height > 0) {
            // The largest box of the given ratio that fits in the space offered.
            if (width / ratio <= height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static Bitmap copyOf(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig();
        // A mutable copy cannot use the HARDWARE config, and getConfig may give null.
        if (config == null || config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        return bitmap.copy(config, true);
    }
}
