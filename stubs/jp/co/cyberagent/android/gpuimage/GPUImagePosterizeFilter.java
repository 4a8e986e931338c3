// Stand-in for GPUImage (served only as an OpenGL renderer, which cannot run here): draws no filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    private int colorLevels = 10;

    public GPUImagePosterizeFilter() {
    }

    public GPUImagePosterizeFilter(int colorLevels) {
        this.colorLevels = colorLevels;
    }

    public void setColorLevels(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
