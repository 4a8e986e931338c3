/*
 * Adjusts the shared image in Pcpe_Class_9.currentBitmap with four GPUImage sliders for contrast,
 * brightness, saturation and sharpen, and writes the rendered result back when the user saves.
 * Only one filter is live at a time. When a drag starts on a slider other than the one released
 * last, its listener first bakes the current render into a new GPUImageView, then installs its own
 * filter and a FilterAdjuster, which onProgressChanged drives. The four needsBake flags record
 * which slider was released last, so repeated drags on one slider keep refining the same filter
 * instead of stacking copies. A hold-to-compare button shows the image as it was at launch.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.cynovik.photoeditor.photo.collage.FilterFactory.FilterAdjuster;
import com.cynovik.photoeditor.photo.collage.FilterFactory.FilterType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Pcpe_Class_7 extends Activity {
    private Button saveButton;
    private Button compareButton;
    private SeekBar contrastSeekBar;
    private SeekBar brightSeekBar;
    private SeekBar saturationSeekBar;
    private SeekBar sharpenSeekBar;
    private AdView adView;
    private Bitmap sourceBitmap;
    /**
     * The filter on gpuImageView. Each onStartTrackingTouch compares its class with a freshly made
     * filter, so a drag on the slider whose filter is already live keeps this instance and its
     * adjuster.
     */
    private GPUImageFilter currentFilter;
    /**
     * A bake replaces this with a new instance, so every listener reads the field each time
     * instead of holding its own reference.
     */
    private GPUImageView gpuImageView;
    /**
     * Wraps currentFilter and turns slider progress into that filter's setting. It stays null
     * until the first drag starts, so progress changes before then only request a render.
     */
    private FilterAdjuster filterAdjuster;
    /**
     * Parent of gpuImageView. The bake step calls removeAllViews on it, which clears anything else
     * placed in it as well.
     */
    private RelativeLayout gpuContainer;
    /**
     * True means the next drag on this slider must bake the current render first. All four start
     * true, so the first drag on any slider bakes the untouched image. Each onStopTrackingTouch
     * clears its own flag and sets the other three.
     */
    private Boolean contrastNeedsBake = true;
    private Boolean brightNeedsBake = true;
    private Boolean saturationNeedsBake = true;
    private Boolean sharpenNeedsBake = true;
    /**
     * Holds sourceBitmap as loaded at launch, never a filtered render, and is visible only while
     * the compare button is held.
     */
    private ImageView unfilteredImageView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pcpe_file_asd_d);
        try {
            if (AppSettings.isOnline(getApplicationContext())) {
                adView = (AdView) findViewById(R.id.mainLayout1);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").tagForChildDirectedTreatment(true).build();
                adView.loadAd(adRequest);
            } else {
                adView = (AdView) findViewById(
                        R.id.mainLayout1);
                adView.getLayoutParams().height
                        = 0;
            }
        } catch (Exception ignored) {

        }
        gpuImageView = (GPUImageView) findViewById(R.id.pcpe_img_gpu);
        gpuContainer = (RelativeLayout) findViewById(R.id.pcpe_rel_view);
        contrastSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_contrast);
        brightSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_bright);
        saturationSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_saturation);
        sharpenSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_sharpen);
        saveButton = (Button) findViewById(R.id.pcpe_btn_save);
        compareButton = (Button) findViewById(R.id.pcpe_btn_compare);
        unfilteredImageView = (ImageView) findViewById(R.id.pcpe_img_selection);

        // The sliders start at their midpoint. These calls run before the listeners are attached
        // below, so they trigger no filter work.
        contrastSeekBar.setProgress(50);
        brightSeekBar.setProgress(50);
        saturationSeekBar.setProgress(50);
        sharpenSeekBar.setProgress(50);


        // Requires Pcpe_Class_9.currentBitmap to be set before launch. A null value, as after the
        // process was killed, closes the screen; a height of 0 in the ratio would crash onCreate.
        sourceBitmap = Pcpe_Class_9.currentBitmap;
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // A 1200x800 bitmap gives a ratio of 1.5. The float cast keeps the fraction, which integer
        // division would cut to 1.
        gpuImageView.setRatio((float) sourceBitmap.getWidth() / sourceBitmap.getHeight());
        gpuImageView.setImage(sourceBitmap);

        unfilteredImageView.setImageBitmap(sourceBitmap);

        // INVISIBLE keeps the view's space in the layout, so showing it on press does not shift
        // the other views.
        unfilteredImageView.setVisibility(View.INVISIBLE);

        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener());
        brightSeekBar.setOnSeekBarChangeListener(new BrightSeekListener());
        saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekListener());
        sharpenSeekBar.setOnSeekBarChangeListener(new SharpenSeekListener());
        saveButton.setOnClickListener(new SaveClickListener());
        // A touch listener is used instead of a click listener because the preview has to follow
        // both press and release.
        compareButton.setOnTouchListener(new PressPreviewListener());
    }

    /**
     * Sets every slider back to its neutral midpoint once the current render is baked: the baked
     * pixels already hold the earlier adjustments, and the next filter starts neutral.
     */
    private void resetSliders() {
        contrastSeekBar.setProgress(50);
        brightSeekBar.setProgress(50);
        saturationSeekBar.setProgress(50);
        sharpenSeekBar.setProgress(50);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Shows the unfiltered image while the compare button is held down
    final class PressPreviewListener implements View.OnTouchListener {

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public final boolean onTouch(final View view, final MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    unfilteredImageView.setVisibility(View.VISIBLE);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    unfilteredImageView.setVisibility(View.INVISIBLE);
                    return true;
            }
            // Every touch is consumed; a cancelled press hides the view as a release does.
            return true;
        }
    }

    /**
     * Captures the view's current render, live filter included, as the new shared bitmap, then
     * closes the screen so the caller finds it in Pcpe_Class_9.currentBitmap. If the capture is
     * interrupted, the screen stays open and the shared bitmap is unchanged.
     */
    final class SaveClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            try {
                Pcpe_Class_9.currentBitmap = gpuImageView.capture();
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final class SharpenSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            // The view is redrawn after the filter parameter changes.
            gpuImageView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
            // Bake the current result into a fresh view before switching to another filter
            if (sharpenNeedsBake) {

                Bitmap bakedBitmap = null;
                try {
                    // capture returns the pixels as drawn with the live filter applied. The new
                    // view takes them as its plain source image.
                    bakedBitmap = gpuImageView.capture();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gpuContainer.removeAllViews();
                // The new view starts with no filter, so the baked pixels are not run through the
                // previous filter a second time.
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bakedBitmap.getWidth() / bakedBitmap.getHeight());
                gpuImageView.setImage(bakedBitmap);
                gpuImageView.requestRender();

                gpuContainer.addView(gpuImageView);
                // This runs after the new view is in place. Any onProgressChanged it triggers
                // still goes to the old adjuster, and the render it requests is of the new,
                // unfiltered view.
                resetSliders();
            }
            GPUImageFilter filter = FilterFactory.createFilter(Pcpe_Class_7.this,
                    FilterType.SHARPEN);
            // A filter is installed when none is live yet or when the live one is of another
            // class. If the classes match, the existing filter and adjuster stay, so the setting
            // the user reached carries on.
            if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
                currentFilter = filter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterAdjuster(currentFilter);
            }
            gpuImageView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            // Releasing this slider marks the other three to bake on their next touch. A later
            // drag on this same slider skips the bake and keeps adjusting the live filter.
            contrastNeedsBake = true;
            brightNeedsBake = true;
            saturationNeedsBake = true;
            sharpenNeedsBake = false;

        }
    }

    /**
     * Follows the same pattern as the sharpen listener but drives a saturation filter. Only its
     * own flag is cleared on release.
     */
    final class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImageView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
            // Example: if sharpen was released last, this flag is true. The sharpened render is
            // baked and the sliders return to 50 before saturation takes over.
            if (saturationNeedsBake) {
                Bitmap bakedBitmap = null;
                try {
                    bakedBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gpuContainer.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bakedBitmap.getWidth() / bakedBitmap.getHeight());
                gpuImageView.setImage(bakedBitmap);
                gpuImageView.requestRender();
                gpuContainer.addView(gpuImageView);
                resetSliders();
            }
            GPUImageFilter filter = FilterFactory.createFilter(Pcpe_Class_7.this,
                    FilterType.SATURATION);
            if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
                currentFilter = filter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterAdjuster(currentFilter);
            }
            gpuImageView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            contrastNeedsBake = true;
            brightNeedsBake = true;
            saturationNeedsBake = false;
            sharpenNeedsBake = true;
        }
    }

    /**
     * Follows the same pattern as the other listeners, driving a brightness filter.
     */
    final class BrightSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImageView.requestRender();
        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
            // Example: after contrast is released, this flag is true. Touching brightness captures
            // the contrast result, swaps in a new view and installs the brightness filter on it.
            if (brightNeedsBake) {
                Bitmap bakedBitmap = null;
                try {
                    bakedBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gpuContainer.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bakedBitmap.getWidth() / bakedBitmap.getHeight());
                gpuImageView.setImage(bakedBitmap);
                gpuImageView.requestRender();
                gpuContainer.addView(gpuImageView);
                resetSliders();
            }
            GPUImageFilter filter = FilterFactory.createFilter(Pcpe_Class_7.this,
                    FilterType.BRIGHTNESS);
            if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
                currentFilter = filter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterAdjuster(currentFilter);
            }
            gpuImageView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            contrastNeedsBake = true;
            brightNeedsBake = false;
            saturationNeedsBake = true;
            sharpenNeedsBake = true;
        }
    }

    /**
     * Follows the same pattern as the other listeners, driving a contrast filter.
     */
    final class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(progress);
            }
            gpuImageView.requestRender();


        }

        @Override
        public final void onStartTrackingTouch(final SeekBar seekBar) {
            // Example: drag contrast, release, then drag contrast again. The second touch finds
            // this flag false, so nothing is captured and the same contrast filter keeps moving
            // from where it was.
            if (contrastNeedsBake) {

                Bitmap bakedBitmap = null;
                try {
                    bakedBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gpuContainer.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bakedBitmap.getWidth() / bakedBitmap.getHeight());
                gpuImageView.setImage(bakedBitmap);
                gpuImageView.requestRender();
                gpuContainer.addView(gpuImageView);
                resetSliders();
            }
            GPUImageFilter filter = FilterFactory.createFilter(Pcpe_Class_7.this,
                    FilterType.CONTRAST);
            if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
                currentFilter = filter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterAdjuster(currentFilter);
            }
            gpuImageView.requestRender();
        }

        @Override
        public final void onStopTrackingTouch(final SeekBar seekBar) {
            // Only the contrast flag is cleared. A touch on any other slider will bake the
            // contrast result before switching filters.
            contrastNeedsBake = false;
            brightNeedsBake = true;
            saturationNeedsBake = true;
            sharpenNeedsBake = true;
        }
    }
}
