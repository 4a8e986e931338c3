// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness = 0.0f;

    public GPUImageSharpenFilter() {
    }

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }
}
