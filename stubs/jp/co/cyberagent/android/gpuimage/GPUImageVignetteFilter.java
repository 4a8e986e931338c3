// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart = 0.3f;

    public GPUImageVignetteFilter() {
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }
}
