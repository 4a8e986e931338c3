// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    public GPUImageColorInvertFilter() {
    }
}
