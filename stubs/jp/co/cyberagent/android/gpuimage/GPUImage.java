// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Off-screen filtering of a bitmap; here the result is an unchanged copy. */
public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // The library draws the set filter here; this ignores it.
        return GPUImageView.copyOf(bitmap);
    }
}
