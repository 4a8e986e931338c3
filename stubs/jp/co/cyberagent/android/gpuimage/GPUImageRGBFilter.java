// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    private float red = 1.0f;

    public GPUImageRGBFilter() {
    }

    public void setRed(float red) {
        this.red = red;
    }
}
