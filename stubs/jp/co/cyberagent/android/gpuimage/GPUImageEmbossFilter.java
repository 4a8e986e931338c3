// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public GPUImageEmbossFilter() {
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
