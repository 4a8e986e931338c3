// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public GPUImageSepiaFilter() {
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
