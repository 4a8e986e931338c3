// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma = 1.0f;

    public GPUImageGammaFilter() {
    }

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
