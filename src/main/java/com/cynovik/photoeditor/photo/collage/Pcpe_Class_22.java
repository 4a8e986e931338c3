/*
 * Lets the user lay an overlay image over the picture held in Pcpe_Class_9.currentBitmap, set its
 * opacity with a slider, and either save the blend back to that field or leave. onCreate reads the
 * picture and closes at once if there is none. It then builds thirty 106 by 106 preview buttons
 * and wires up the slider, the overlay buttons, the compare button and the save button. Slider
 * moves and overlay clicks both call blendBitmaps with sourceBitmap, overlayBitmap and
 * overlayAlpha, so those three fields are the shared state. resultBitmap holds the newest blend
 * shown in centreImage, or the source until the first blend. The compare button swaps centreImage
 * between sourceBitmap and resultBitmap while it is held, and save publishes resultBitmap and
 * finishes.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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

/**
 * Silences the lint check that flags a touch listener which never calls performClick; the compare
 * button's listener below is such a case.
 */
@SuppressLint("ClickableViewAccessibility")
public class Pcpe_Class_22 extends Activity {

    /**
     * Container for the bottom controls; it is made visible and animated in during onCreate.
     */
    private RelativeLayout bottomLayout;
    /**
     * Save publishes the current result; compare shows the untouched source while it is pressed.
     */
    private Button saveButton, compareButton;
    /**
     * The thirty overlay preview buttons; each gets a bordered blended thumbnail as its
     * background, and all of them share one click listener.
     */
    private Button overlayButton1, overlayButton2, overlayButton3, overlayButton4, overlayButton5, overlayButton6,
            overlayButton7, overlayButton8, overlayButton9, overlayButton10, overlayButton11, overlayButton12,
            overlayButton13, overlayButton14, overlayButton15, overlayButton16, overlayButton17, overlayButton18,
            overlayButton19, overlayButton20, overlayButton21, overlayButton22, overlayButton23, overlayButton24,
            overlayButton25, overlayButton26, overlayButton27, overlayButton28, overlayButton29, overlayButton30;
    /**
     * Main preview; it shows sourceBitmap or resultBitmap, depending on the last blend or compare
     * touch.
     */
    private ImageView centreImage;
    /**
     * Slider whose progress, from 0 to 255, is used directly as the overlay alpha.
     */
    private SeekBar opacitySeekBar;
    /**
     * sourceBitmap is the picture read at start and is only ever drawn from, never drawn into;
     * resultBitmap is what save writes back.
     */
    private Bitmap sourceBitmap, resultBitmap;

    /**
     * Image blended over the source by both the slider and the overlay buttons.
     */
    private Bitmap overlayBitmap;
    /**
     * Scratch bitmaps for building the previews: the 100 by 100 crop of the source, the 100 by 100
     * crop of the icon, and their bordered blend.
     */
    private Bitmap thumbnail, iconThumbnail, framedBitmap;
    /**
     * Starts at 80 to match the slider's starting progress, so the previews and the first slider
     * blend use the same strength.
     */
    private int overlayAlpha = 80;

    /**
     * Loaded from a resource in onCreate and run once on bottomLayout.
     */
    private Animation fadeInAnimation;

    /**
     * Returns a new bitmap 6 pixels wider and taller than source, in source's config, filled white
     * with source drawn at offset 3,3. That leaves a 3-pixel white frame on every side; for
     * example, a 100 by 100 thumbnail becomes 106 by 106.
     */
    private static Bitmap addBorder(Bitmap source) {
        Bitmap borderedBitmap = Bitmap.createBitmap(source.getWidth() + 6, source.getHeight() + 6, source.getConfig());
        Canvas canvas = new Canvas(borderedBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 3, 3, null);
        return borderedBitmap;
    }

    /**
     * Draws base with overlay on top at the given alpha and returns a new ARGB_8888 bitmap. The
     * output always has base's size, and both layers are stretched to those bounds, so overlay is
     * scaled to fit whatever its own size is. Neither input is changed; every call allocates a
     * fresh bitmap.
     */
    private static Bitmap blendBitmaps(Bitmap base, Bitmap overlay, int opacity) {
        // The output takes base's size, so the slider result is as large as the full picture,
        // while a preview is 100 by 100.
        Bitmap blended = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        // Set up the Drawables that will be combined.
        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(base);
        layers[1] = new BitmapDrawable(overlay);
        // Set the opacity of the top layer.
        layers[1].setAlpha(opacity);
        // Create a LayerDrawable from the array of Drawables.
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Draw the LayerDrawable onto the Canvas.
        Canvas canvas = new Canvas(blended);
        // A Drawable's bounds start out empty, so without this call nothing would be drawn.
        // Setting them on the LayerDrawable sizes both layers to the whole canvas.
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        layerDrawable.draw(canvas);
        return blended;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below, or every lookup would find
        // nothing.
        setContentView(R.layout.pcpe_file_asd_i);

        bottomLayout = (RelativeLayout) findViewById(R.id.pcpe_rel_bottom);
        // This is overridden at the VISIBLE call further down, still inside onCreate, so the panel
        // first appears through the animation rather than as a plain show.
        bottomLayout.setVisibility(View.INVISIBLE);

        centreImage = (ImageView) findViewById(R.id.pcpe_img_centre_img);

        saveButton = (Button) findViewById(R.id.pcpe_btn_save);
        opacitySeekBar = (SeekBar) findViewById(R.id.pcpe_sb_blur);
        compareButton = (Button) findViewById(R.id.pcpe_btn_compare);

        overlayButton1 = (Button) findViewById(R.id.pcpe_btn_overlay1);
        overlayButton2 = (Button) findViewById(R.id.pcpe_btn_overlay2);
        overlayButton3 = (Button) findViewById(R.id.pcpe_btn_overlay3);
        overlayButton4 = (Button) findViewById(R.id.pcpe_btn_overlay4);
        overlayButton5 = (Button) findViewById(R.id.pcpe_btn_overlay5);
        overlayButton6 = (Button) findViewById(R.id.pcpe_btn_overlay6);

        overlayButton7 = (Button) findViewById(R.id.pcpe_btn_overlay7);
        overlayButton8 = (Button) findViewById(R.id.pcpe_btn_overlay8);
        overlayButton9 = (Button) findViewById(R.id.pcpe_btn_overlay9);
        overlayButton10 = (Button) findViewById(R.id.pcpe_btn_overlay10);
        overlayButton11 = (Button) findViewById(R.id.pcpe_btn_overlay11);
        overlayButton12 = (Button) findViewById(R.id.pcpe_btn_overlay12);

        overlayButton13 = (Button) findViewById(R.id.pcpe_btn_overlay13);
        overlayButton14 = (Button) findViewById(R.id.pcpe_btn_overlay14);
        overlayButton15 = (Button) findViewById(R.id.pcpe_btn_overlay15);
        overlayButton16 = (Button) findViewById(R.id.pcpe_btn_overlay16);
        overlayButton17 = (Button) findViewById(R.id.pcpe_btn_overlay17);
        overlayButton18 = (Button) findViewById(R.id.pcpe_btn_overlay18);

        overlayButton19 = (Button) findViewById(R.id.pcpe_btn_overlay19);
        overlayButton20 = (Button) findViewById(R.id.pcpe_btn_overlay20);
        overlayButton21 = (Button) findViewById(R.id.pcpe_btn_overlay21);
        overlayButton22 = (Button) findViewById(R.id.pcpe_btn_overlay22);
        overlayButton23 = (Button) findViewById(R.id.pcpe_btn_overlay23);
        overlayButton24 = (Button) findViewById(R.id.pcpe_btn_overlay24);

        overlayButton25 = (Button) findViewById(R.id.pcpe_btn_overlay25);
        overlayButton26 = (Button) findViewById(R.id.pcpe_btn_overlay26);
        overlayButton27 = (Button) findViewById(R.id.pcpe_btn_overlay27);
        overlayButton28 = (Button) findViewById(R.id.pcpe_btn_overlay28);
        overlayButton29 = (Button) findViewById(R.id.pcpe_btn_overlay29);
        overlayButton30 = (Button) findViewById(R.id.pcpe_btn_overlay30);

        // Loaded with the application context; it only needs resources, not this Activity.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pcpe_file_m);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(fadeInAnimation);

        // The source and result start as the same bitmap, so saving before the slider is moved
        // writes back the unchanged picture. After the process was killed there is none, and the
        // screen closes.
        sourceBitmap = Pcpe_Class_9.currentBitmap;
        if (sourceBitmap == null) {
            finish();
            return;
        }
        resultBitmap = Pcpe_Class_9.currentBitmap;
        // Until a button picks one, the slider blends the overlay that the previews show.
        overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);

        centreImage.setImageBitmap(sourceBitmap);
        // A range of 0 to 255 matches the Drawable alpha range, so progress needs no scaling.
        // Setting progress to 80 here happens before the listener is attached, so it triggers no
        // blend and the main image stays the plain source.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(80);

        // extractThumbnail scales the source to cover 100 by 100 and crops the centre. For
        // example, a 400 by 300 picture is scaled to about 133 by 100, then trimmed to the middle
        // 100 by 100. This one crop is reused for all thirty previews.
        thumbnail = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100);
        // The icon is decoded and cropped to the same 100 by 100 size, so in the blend it fills
        // the thumbnail exactly.
        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        // Blends at the starting alpha of 80, so each preview shows the overlay at the same
        // strength the slider starts with; the border then makes it 106 by 106.
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        // setBackground exists only from API 16 (Jelly Bean); older devices need the deprecated
        // setBackgroundDrawable, which does the same job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton1.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton1.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        // This block and each one after it repeat the decode, crop, blend, border and background
        // steps for the next button, 29 more in all. Every block makes a new framedBitmap, so each
        // button keeps its own drawable even though the field is overwritten.
        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton2.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton2.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton3.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton3.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton4.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton4.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton5.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton5.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton6.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton6.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton7.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton7.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton8.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton8.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton9.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton9.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton10.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton10.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton11.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton11.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton12.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton12.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton13.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton13.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton14.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton14.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton15.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton15.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton16.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton16.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton17.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton17.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton18.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton18.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton19.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton19.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton20.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton20.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton21.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton21.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton22.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton22.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton23.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton23.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton24.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton24.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton25.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton25.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton26.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton26.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton27.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton27.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton28.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton28.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton29.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton29.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));

        iconThumbnail = BitmapFactory.decodeResource(this.getResources(), R.drawable.appicon);
        iconThumbnail = ThumbnailUtils.extractThumbnail(iconThumbnail, 100, 100);
        framedBitmap = blendBitmaps(thumbnail, iconThumbnail, overlayAlpha);
        framedBitmap = addBorder(framedBitmap);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            overlayButton30.setBackgroundDrawable(new BitmapDrawable(this.getResources(), framedBitmap));
        else
            overlayButton30.setBackground(new BitmapDrawable(this.getResources(), framedBitmap));





        // Every slider move re-blends from sourceBitmap, not from the last result, so opacity
        // changes never accumulate. Each event allocates a new bitmap the size of the full
        // picture.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Runs on every progress change, including a change made in code once this listener is
            // set, because fromUser is not checked.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored so that a later overlay click blends at the strength last chosen here.
                overlayAlpha = progress;
                // For example, a progress of 128 draws the overlay at about half strength over the
                // full-size source. The previous result is replaced by this new bitmap.
                resultBitmap = blendBitmaps(sourceBitmap, overlayBitmap, overlayAlpha);
                centreImage.setImageBitmap(resultBitmap);
            }

            // Nothing is needed at the start or end of a drag, since each progress step already
            // re-blends and redraws.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Choosing an overlay lays it over the picture at the slider's opacity.
        View.OnClickListener overlayListener = new View.OnClickListener() {
            // The clicked view is not read: every button decodes the same resource into
            // overlayBitmap. So a later slider move keeps blending the overlay set here.
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
                // Uses the current slider alpha, not the preview's fixed 80, so the main image
                // matches the slider position.
                resultBitmap = blendBitmaps(sourceBitmap, overlayBitmap, overlayAlpha);
                centreImage.setImageBitmap(resultBitmap);
            }
        };
        // One listener instance is shared by all thirty buttons.
        for (Button overlayButton : new Button[] { overlayButton1, overlayButton2, overlayButton3, overlayButton4,
                overlayButton5, overlayButton6, overlayButton7, overlayButton8, overlayButton9, overlayButton10,
                overlayButton11, overlayButton12, overlayButton13, overlayButton14, overlayButton15, overlayButton16,
                overlayButton17, overlayButton18, overlayButton19, overlayButton20, overlayButton21, overlayButton22,
                overlayButton23, overlayButton24, overlayButton25, overlayButton26, overlayButton27, overlayButton28,
                overlayButton29, overlayButton30 }) {
            overlayButton.setOnClickListener(overlayListener);
        }

        // If neither the slider nor an overlay button was used, resultBitmap is still the same
        // object that was read from Pcpe_Class_9.currentBitmap, so saving writes that same object
        // back.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes into the same static field this screen read at start; that field is the
                // only way the result leaves this class.
                Pcpe_Class_9.currentBitmap = resultBitmap;
                finish();

            }
        });

        // Gives a press-and-hold before and after view without changing any bitmap field.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only press and release (or a cancelled press) change the image; every other
                // touch action leaves whatever is currently shown.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Shows the source for as long as the finger stays down.
                        centreImage.setImageBitmap(sourceBitmap);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled like UP, so a press that is taken away, for example by a
                    // parent view, still restores the result instead of leaving the source on
                    // screen.
                    case MotionEvent.ACTION_CANCEL: {
                        centreImage.setImageBitmap(resultBitmap);
                        break;
                    }
                }
                // Returning true consumes every event, so the button's own onTouchEvent never runs
                // and it reports no click of its own.
                return true;
            }
        });
    }

    /**
     * Only chains to the superclass; all bitmaps and listeners set in onCreate stay as they were
     * when the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
