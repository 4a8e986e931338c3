// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSwirlFilter extends GPUImageFilter {
    private float angle = 1.0f;

    public GPUImageSwirlFilter() {
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
