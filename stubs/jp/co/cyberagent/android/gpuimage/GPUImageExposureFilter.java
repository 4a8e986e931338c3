// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure = 0.0f;

    public GPUImageExposureFilter() {
    }

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
