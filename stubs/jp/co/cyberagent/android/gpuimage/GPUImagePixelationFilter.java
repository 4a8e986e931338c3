// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    private float pixel = 1.0f;

    public GPUImagePixelationFilter() {
    }

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }
}
