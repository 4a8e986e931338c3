// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private float intensity = 1.0f;

    public GPUImageMonochromeFilter() {
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
