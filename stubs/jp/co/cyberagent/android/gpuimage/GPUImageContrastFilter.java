// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast = 1.0f;

    public GPUImageContrastFilter() {
    }

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
