// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private float blurSize = 1.0f;

    public GPUImageGaussianBlurFilter() {
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
}
