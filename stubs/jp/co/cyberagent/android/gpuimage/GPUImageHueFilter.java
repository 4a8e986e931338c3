// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private float hue = 90.0f;

    public GPUImageHueFilter() {
    }

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }
}
