// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHazeFilter extends GPUImageFilter {
    private float distance = 0.2f;

    public GPUImageHazeFilter() {
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
