// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows = 0.0f;

    public GPUImageHighlightShadowFilter() {
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }
}
