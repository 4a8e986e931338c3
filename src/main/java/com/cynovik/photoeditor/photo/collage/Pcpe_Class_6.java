/*
 * Filters a photo handed in through the static field Pcpe_Class_9.currentBitmap and hands the
 * result back through the same field. onCreate draws the photo in a GPUImageView and a hidden
 * plain ImageView. It then runs one 100x100 thumbnail through each of 25 filter types on a
 * separate GPUImage and sets every framed result as the background of the matching button. After
 * that it attaches the listeners. A filter button swaps the live filter, builds a FilterAdjuster
 * for it and resets the slider, and the slider then feeds the adjuster. Save captures the rendered
 * view into the static field and closes the screen. Compare shows the unfiltered photo while held.
 * All listeners share currentFilter, filterAdjuster and the slider, and they are attached only at
 * the end of onCreate, after every field they read has been set.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Activity whose whole setup happens in onCreate; after that, the listeners attached there are the
 * only code that runs. They are view callbacks on the UI thread, and they read and replace the
 * same currentFilter and filterAdjuster fields.
 */
public class Pcpe_Class_6 extends Activity {

    /**
     * Adjuster bound to currentFilter, or null until the first filter button changes the filter.
     * The seek bar listener checks it for null for that reason. A new one is built each time the
     * filter switches, so the slider drives the adjuster of the filter set by that switch.
     */
    private FilterFactory.FilterAdjuster filterAdjuster;
    /**
     * Filter currently set on gpuImageView; null until the first pick. The click listeners compare
     * its runtime class with a freshly created filter to decide whether to switch.
     */
    private GPUImageFilter currentFilter;
    /**
     * Live GPU-rendered view of photoBitmap through currentFilter. What it shows is what the save
     * button captures.
     */
    private GPUImageView gpuImageView;
    /**
     * Plain view of photoBitmap with no filter. It stays INVISIBLE except while the compare button
     * is held down.
     */
    private ImageView unfilteredImageView;
    /**
     * Off-screen GPUImage used only in onCreate to render the 25 previews. Its filter is replaced
     * before each render, so after onCreate it holds the FILTER_25 filter. It is separate from
     * gpuImageView, so preview work leaves the live filter untouched.
     */
    private GPUImage imageProcessor;
    /**
     * Scratch slot for the preview being built. It is overwritten for each button, so after
     * onCreate it refers only to the FILTER_25 preview; each button keeps its own drawable.
     */
    private Bitmap filteredBitmap;
    /**
     * The same Bitmap object read from Pcpe_Class_9.currentBitmap. It is fed to both image views
     * and to the thumbnail and is not reassigned later; the save button stores a new captured
     * bitmap instead.
     */
    private Bitmap photoBitmap;
    private Button saveButton;
    /**
     * Intensity slider whose progress is passed unchanged to filterAdjuster.adjust. It is reset to
     * 50 whenever a different filter is chosen and set to GONE when the new adjuster has nothing
     * to tune.
     */
    private SeekBar intensitySeekBar;
    /**
     * Driven only by a touch listener, which consumes every event, so it has no click behaviour.
     */
    private Button compareButton;
    /**
     * Buttons 1 to 25 match FilterType FILTER_1 to FILTER_25 by number, both for the preview
     * background and for the click listener set in onCreate.
     */
    private Button filterButton1;
    private Button filterButton2;
    private Button filterButton3;
    private Button filterButton4;
    private Button filterButton5;
    private Button filterButton6;
    private Button filterButton7;
    private Button filterButton8;
    private Button filterButton9;
    private Button filterButton10;
    private Button filterButton11;
    private Button filterButton12;
    private Button filterButton13;
    private Button filterButton14;
    private Button filterButton15;
    private Button filterButton16;
    private Button filterButton17;
    private Button filterButton18;
    private Button filterButton19;
    private Button filterButton20;
    private Button filterButton21;
    private Button filterButton22;
    private Button filterButton23;
    private Button filterButton24;
    private Button filterButton25;

    /**
     * Bottom panel. onCreate shows it and starts its animation before checking for a photo, so the
     * animation starts even on the path that closes the screen at once.
     */
    private RelativeLayout bottomLayout;
    /**
     * Animation loaded from R.anim.pcpe_file_m and played once on bottomLayout during onCreate.
     */
    private Animation fadeInAnimation;

    /**
     * Adds nothing to resume. The filter, slider position and view visibility keep the state they
     * had when the activity was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound to filterButton1. Filter2ClickListener to Filter9ClickListener and the anonymous
     * listeners for buttons 10 to 25 repeat these exact steps and change only the filter type, so
     * any change to this logic has to be made in all 25 places.
     */
    class Filter1ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_1;
            // A new filter object is created on every tap, even when the check below discards it
            // because it matches the current one.
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            // Switches only when nothing is selected yet or the new filter has a different runtime
            // class. Example: with FILTER_3 set and the slider at 80, tapping FILTER_3 again
            // yields an equal class, the block is skipped and the slider stays at 80. Because the
            // test uses getClass(), two filter types that yield the same class also count as
            // equal. If a filter is already set and the factory returns null, the current filter
            // stays.
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                // The adjuster must be replaced before setProgress below. That call can fire
                // onProgressChanged, which passes the value to whatever filterAdjuster holds at
                // that moment.
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                // A null adjuster field means the new filter has nothing to tune. GONE removes the
                // slider from the layout instead of leaving an inert control in place.
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                // Reset to the midpoint for each new filter. If the slider was at 80, this fires
                // onProgressChanged and adjust(50) runs there. If it was already at 50, Android
                // fires no change callback, which is why the next line calls adjust itself.
                intensitySeekBar.setProgress(50);
                // Applies 50 directly so that the new adjuster gets the starting value even when
                // the slider did not move. When it did move, this repeats the call the listener
                // already made, with the same value.
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                // Redraws with the new filter and its starting intensity.
                gpuImageView.requestRender();
            }
            // Runs on every tap, including a repeat tap that changed nothing, so the view is
            // redrawn either way.
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton2; same switch-and-reset steps as Filter1ClickListener, with FILTER_2.
     */
    class Filter2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_2;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton3; same steps as Filter1ClickListener, with FILTER_3.
     */
    class Filter3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_3;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton4; same steps as Filter1ClickListener, with FILTER_4.
     */
    class Filter4ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_4;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton5; same steps as Filter1ClickListener, with FILTER_5.
     */
    class Filter5ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_5;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton6; same steps as Filter1ClickListener, with FILTER_6.
     */
    class Filter6ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_6;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton7; same steps as Filter1ClickListener, with FILTER_7.
     */
    class Filter7ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_7;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton8; same steps as Filter1ClickListener, with FILTER_8.
     */
    class Filter8ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_8;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Bound to filterButton9, the last of the named listener classes. Buttons 10 to 25 use
     * anonymous listeners with the same body.
     */
    class Filter9ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_9;
            GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
            if (currentFilter == null ||
                    (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                currentFilter = newFilter;
                gpuImageView.setFilter(currentFilter);
                filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                final boolean canAdjust = filterAdjuster.adjuster != null;
                intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                intensitySeekBar.setProgress(50);
                filterAdjuster.adjust(intensitySeekBar.getProgress());
                gpuImageView.requestRender();
            }
            gpuImageView.requestRender();
        }
    }

    /**
     * Builds the screen in a fixed order: look up views, start the panel animation, check the
     * photo, render all previews, then attach listeners. The 25 preview renders run synchronously
     * here, so onCreate returns only after every preview has been made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout with the cast type. A missing id
        // makes findViewById return null and the first call on that field throws.
        setContentView(R.layout.pcpe_file_asd_e);

        bottomLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_bottom);
        // Hidden first, then made visible again just before its animation starts further down.
        bottomLayout.setVisibility(View.INVISIBLE);
        gpuImageView = (GPUImageView) findViewById(R.id.pcpe_img_gpu);
        saveButton = (Button) findViewById(R.id.pcpe_btn_save);
        intensitySeekBar = (SeekBar) findViewById(R.id.pcpe_sb_blur);
        // Set before any listener is attached, so no adjust call results. filterAdjuster is still
        // null at this point anyway.
        intensitySeekBar.setProgress(50);
        compareButton = (Button) findViewById(R.id.pcpe_btn_compare);

        unfilteredImageView = (ImageView) findViewById(R.id.pcpe_img_selection);

        // Ids pcpe_btn_filter_1 to 25 go into the fields with the same number. That number also
        // picks the FilterType for the preview and for the listener, so the three must stay
        // aligned.
        filterButton1 = (Button) findViewById(R.id.pcpe_btn_filter_1);
        filterButton2 = (Button) findViewById(R.id.pcpe_btn_filter_2);
        filterButton3 = (Button) findViewById(R.id.pcpe_btn_filter_3);
        filterButton4 = (Button) findViewById(R.id.pcpe_btn_filter_4);
        filterButton5 = (Button) findViewById(R.id.pcpe_btn_filter_5);
        filterButton6 = (Button) findViewById(R.id.pcpe_btn_filter_6);
        filterButton7 = (Button) findViewById(R.id.pcpe_btn_filter_7);
        filterButton8 = (Button) findViewById(R.id.pcpe_btn_filter_8);
        filterButton9 = (Button) findViewById(R.id.pcpe_btn_filter_9);
        filterButton10 = (Button) findViewById(R.id.pcpe_btn_filter_10);
        filterButton11 = (Button) findViewById(R.id.pcpe_btn_filter_11);
        filterButton12 = (Button) findViewById(R.id.pcpe_btn_filter_12);
        filterButton13 = (Button) findViewById(R.id.pcpe_btn_filter_13);
        filterButton14 = (Button) findViewById(R.id.pcpe_btn_filter_14);
        filterButton15 = (Button) findViewById(R.id.pcpe_btn_filter_15);
        filterButton16 = (Button) findViewById(R.id.pcpe_btn_filter_16);
        filterButton17 = (Button) findViewById(R.id.pcpe_btn_filter_17);
        filterButton18 = (Button) findViewById(R.id.pcpe_btn_filter_18);
        filterButton19 = (Button) findViewById(R.id.pcpe_btn_filter_19);
        filterButton20 = (Button) findViewById(R.id.pcpe_btn_filter_20);
        filterButton21 = (Button) findViewById(R.id.pcpe_btn_filter_21);
        filterButton22 = (Button) findViewById(R.id.pcpe_btn_filter_22);
        filterButton23 = (Button) findViewById(R.id.pcpe_btn_filter_23);
        filterButton24 = (Button) findViewById(R.id.pcpe_btn_filter_24);
        filterButton25 = (Button) findViewById(R.id.pcpe_btn_filter_25);

        // Loaded with the application context; the animation is only started on bottomLayout.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_file_m);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(fadeInAnimation);

        // The photo is read from a static field on Pcpe_Class_9 and must already be set before
        // this activity starts; after the process was killed it is empty and the screen closes.
        // The save button writes the result back to the same field.
        photoBitmap = Pcpe_Class_9.currentBitmap;
        // The return is needed because finish() only schedules the close. Without it, the rest of
        // onCreate would call getWidth on a null bitmap.
        if (photoBitmap == null) {
            finish();
            return;
        }

        // Casting before the division keeps the fraction. A 1200x800 photo gives 1.5f, whereas int
        // division would give 1 and distort the view's proportions.
        gpuImageView.setRatio((float) photoBitmap.getWidth() / photoBitmap.getHeight());
        // No filter has been set on the view yet, so it first shows the photo as loaded.
        gpuImageView.setImage(photoBitmap);
        // Same bitmap as the live view, so holding compare shows exactly the input without any
        // filter.
        unfilteredImageView.setImageBitmap(photoBitmap);
        unfilteredImageView.setVisibility(View.INVISIBLE);

        // extractThumbnail scales and center-crops to exactly 100x100. A 1200x800 photo is scaled
        // to 150x100, and the middle 100 columns are kept. The one thumbnail is reused for all 25
        // previews.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(photoBitmap, 100, 100);
        // A separate GPUImage, so preview renders do not change the filter on gpuImageView.
        imageProcessor = new GPUImage(getApplicationContext());

        // Each preview takes three steps in this order: set the filter, render the thumbnail
        // through it, then frame it. getBitmapWithFilterApplied uses whatever filter the GPUImage
        // holds at that moment, so the set must come first.
        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_1));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        // Frames the 100x100 preview into a 106x106 bitmap.
        filteredBitmap = addBorder(filteredBitmap);
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices take the
        // setBackgroundDrawable branch. Both set the same framed preview.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Passing getResources() gives the drawable the display density instead of the
            // bitmap's default density.
            filterButton1.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton1.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        // FILTER_2 preview for filterButton2; each block down to FILTER_25 changes only the filter
        // type and the button.
        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_2));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton2.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton2.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_3));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton3.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton3.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_4));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton4.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton4.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_5));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton5.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton5.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_6));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton6.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton6.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_7));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton7.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton7.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_8));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton8.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton8.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_9));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton9.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton9.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        // From here the filter numbers pass 9. The matching buttons get anonymous listeners
        // instead of named classes, but their backgrounds are built the same way.
        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_10));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton10.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton10.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_11));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton11.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton11.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_12));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton12.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton12.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_13));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton13.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton13.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_14));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton14.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton14.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_15));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton15.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton15.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_16));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton16.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton16.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_17));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton17.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton17.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_18));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton18.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton18.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_19));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton19.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton19.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_20));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton20.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton20.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_21));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton21.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton21.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_22));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton22.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton22.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_23));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton23.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton23.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_24));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton24.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton24.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        // Last preview. It leaves imageProcessor holding the FILTER_25 filter and filteredBitmap
        // holding its framed preview.
        imageProcessor.setFilter(FilterFactory.createFilter(this, FilterFactory.FilterType.FILTER_25));
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(thumbnail);
        filteredBitmap = addBorder(filteredBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            filterButton25.setBackgroundDrawable(new BitmapDrawable(getResources(), filteredBitmap));
        } else {
            filterButton25.setBackground(new BitmapDrawable(getResources(), filteredBitmap));
        }

        // Each named listener is an inner class, so it reads and replaces the activity's fields
        // directly. Each button gets its own instance.
        filterButton1.setOnClickListener(new Filter1ClickListener());
        filterButton2.setOnClickListener(new Filter2ClickListener());
        filterButton3.setOnClickListener(new Filter3ClickListener());
        filterButton4.setOnClickListener(new Filter4ClickListener());
        filterButton5.setOnClickListener(new Filter5ClickListener());
        filterButton6.setOnClickListener(new Filter6ClickListener());
        filterButton7.setOnClickListener(new Filter7ClickListener());
        filterButton8.setOnClickListener(new Filter8ClickListener());
        filterButton9.setOnClickListener(new Filter9ClickListener());

        // Anonymous listener with the same body as Filter1ClickListener, for FILTER_10.
        filterButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_10;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                // Same test as in the named listeners: switch only when no filter is set or the
                // runtime class differs, so a repeat tap keeps the current filter and slider
                // value.
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    // Setting 50 after the new adjuster exists lets the seek bar callback, when it
                    // fires, tune the new filter and not the old one.
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_11.
        filterButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_11;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_12.
        filterButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_12;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_13.
        filterButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_13;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_14.
        filterButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_14;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_15.
        filterButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_15;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_16.
        filterButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_16;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_17.
        filterButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_17;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_18.
        filterButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_18;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_19.
        filterButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_19;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_20.
        filterButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_20;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_21.
        filterButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_21;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_22.
        filterButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_22;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_23.
        filterButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_23;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_24.
        filterButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_24;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // Same steps for FILTER_25, the last filter button.
        filterButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFactory.FilterType filter = FilterFactory.FilterType.FILTER_25;
                GPUImageFilter newFilter = FilterFactory.createFilter(Pcpe_Class_6.this, filter);
                if (currentFilter == null ||
                        (newFilter != null && !currentFilter.getClass().equals(newFilter.getClass()))) {
                    currentFilter = newFilter;
                    gpuImageView.setFilter(currentFilter);
                    filterAdjuster = new FilterFactory.FilterAdjuster(currentFilter);
                    final boolean canAdjust = filterAdjuster.adjuster != null;
                    intensitySeekBar.setVisibility(canAdjust ? View.VISIBLE : View.GONE);
                    intensitySeekBar.setProgress(50);
                    filterAdjuster.adjust(intensitySeekBar.getProgress());
                    gpuImageView.requestRender();
                }
                gpuImageView.requestRender();
            }
        });

        // fromUser is ignored, so this runs both for drags and for the setProgress(50) calls in
        // the filter listeners. That is how a reset slider value reaches the adjuster when the
        // value actually changes.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // filterAdjuster stays null until the first filter switch, so moving the slider
                // before then only redraws.
                if (filterAdjuster != null) {
                    filterAdjuster.adjust(progress);
                }

                // Redraws on every change, even without an adjuster, so each step of a drag is
                // shown at once.
                gpuImageView.requestRender();
            }

            // Nothing is done at the start of a drag, because every progress change is already
            // applied.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Nothing to do at the end of a drag either; the last progress change has already been
            // applied.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Captures the view's rendered image, stores it in Pcpe_Class_9.currentBitmap and closes
        // the screen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // capture() declares InterruptedException, hence the try. The assignment comes
                    // before finish(), so the field holds the new bitmap by the time this screen
                    // closes.
                    Pcpe_Class_9.currentBitmap = gpuImageView.capture();
                    finish();
                } catch (InterruptedException e) {
                    // When capture is interrupted, finish() is skipped. The screen stays open and
                    // the static field keeps its previous bitmap.
                    e.printStackTrace();
                }
            }
        });

        // While pressed, the unfiltered photo is shown over the filtered one.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            // Lint warns when an onTouch handler on a view never calls performClick; this
            // annotation silences that warning for this handler only.
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP (or CANCEL) are handled, so the unfiltered one shows for as
                // long as the finger is down. Returning true consumes every event, which means
                // this button never fires a click.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        unfilteredImageView.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled like UP, so the unfiltered view is hidden again even when
                    // the gesture is taken away before the finger lifts.
                    case MotionEvent.ACTION_CANCEL:
                        unfilteredImageView.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });
    }

    // Surrounds the bitmap with a 3px white frame.
    private static Bitmap addBorder(Bitmap source) {
        // Adding 6 gives a 3px margin on each side. A 100x100 thumbnail becomes 106x106, and the
        // source covers pixels 3 to 102 on both axes. Reusing source.getConfig() keeps the same
        // pixel format.
        Bitmap withBorder = Bitmap
                .createBitmap(source.getWidth() + 6, source.getHeight() + 6, source.getConfig());
        Canvas canvas = new Canvas(withBorder);
        // The white fill must come first; drawBitmap then covers everything except the 3px edge.
        canvas.drawColor(Color.WHITE);
        // A null Paint draws the source unscaled at offset (3,3) with default paint settings.
        canvas.drawBitmap(source, 3, 3, null);

        // Returns a new bitmap and leaves the source unchanged; in onCreate the caller replaces
        // its reference with this one.
        return withBorder;
    }
}
