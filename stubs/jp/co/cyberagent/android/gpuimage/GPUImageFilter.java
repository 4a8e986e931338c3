// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

/** Base of every filter; the stand-in filters only hold their parameters. */
public class GPUImageFilter {
    public GPUImageFilter() {
    }
}
