// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness = 0.0f;

    public GPUImageBrightnessFilter() {
    }

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
