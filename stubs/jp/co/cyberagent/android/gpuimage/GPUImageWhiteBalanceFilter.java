// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature = 5000.0f;

    public GPUImageWhiteBalanceFilter() {
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
