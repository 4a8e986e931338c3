package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The border tool: frames Pcpe_Class_9.currentBitmap with a solid border whose width per side the
 * slider sets and whose colour the colour button picks; save writes the framed photo back.
 */
public class BlurActivity extends Activity {
    private Button colorButton;
    private Button saveButton;
    private Bitmap sourceBitmap;
    private Bitmap borderedBitmap;
    private ImageView imageView;
    private Button compareButton;
    private int borderColor = 0xFF999999;
    private int borderWidth = 5;
    private SeekBar borderSeekBar;
    private Animation revealAnimation;
    private RelativeLayout bottomLayout;
    /**
     * Draws the bitmap centered on a new bitmap that is borderWidth larger on every side and
     * filled with borderColor. A 100x80 image with borderWidth 5 gives 110x90. The source bitmap
     * is never modified.
     */
    private static Bitmap addColorBorder(Bitmap bitmap,int borderWidth,int borderColor) {
       Bitmap  bordered = Bitmap.createBitmap( bitmap.getWidth()+2*borderWidth,
                bitmap.getHeight()+2*borderWidth, bitmap.getConfig());
        Canvas canvas = new Canvas(bordered);
        canvas.drawColor(borderColor);
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
        return bordered;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_asd_a);
        bottomLayout=(RelativeLayout) findViewById(R.id.pcpe_rel_bottom);
        bottomLayout.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewById(R.id.pcpe_img_centre_img);
        saveButton = (Button) findViewById(R.id.pcpe_btn_save);
        colorButton = (Button) findViewById(R.id.pcpe_btn_color);
        borderSeekBar = (SeekBar) findViewById(R.id.pcpe_sb_blur);
        compareButton = (Button) findViewById(R.id.pcpe_btn_compare);
        revealAnimation= AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.pcpe_file_m);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(revealAnimation);
        // The source image is read from the shared static slot, so it must be set before this
        // activity starts; after the process was killed it is empty and the screen closes.
        sourceBitmap=Pcpe_Class_9.currentBitmap;
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // The displayed image starts with the default 5-pixel border in the default grey, which
        // matches the seek bar's starting progress.
        borderedBitmap=addColorBorder(sourceBitmap,borderWidth,borderColor);
        imageView.setImageBitmap(borderedBitmap);
        // The border width ranges from 0 to 100 pixels per side, and 0 gives a copy with no
        // visible border.
        borderSeekBar.setMax(100);
        borderSeekBar.setProgress(borderWidth);
        colorButton.setOnClickListener(new ColorPickerListener());
        borderSeekBar.setOnSeekBarChangeListener(new BorderSeekBarListener());
        saveButton.setOnClickListener(new SaveClickListener());
        compareButton.setOnTouchListener(new CompareTouchListener());
    }

    /**
     * While the button is held, the unbordered source is shown, and the current result comes
     * back on release or when the press is cancelled. Returning true keeps the gesture so that the
     * release event is delivered.
     */
    final class CompareTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    imageView.setImageBitmap(sourceBitmap);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    imageView.setImageBitmap(borderedBitmap);
                    break;
            }
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    final class SaveClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // The bordered result replaces the shared bitmap, so the caller sees it after finish.
            // Leaving without saving keeps the shared bitmap unchanged.
            Pcpe_Class_9.currentBitmap=borderedBitmap;
            finish();
        }
    }
    final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            borderWidth = progress;
            // Each progress change rebuilds the bitmap from the source, so borders never stack
            // up on earlier results.
            borderedBitmap=addColorBorder(sourceBitmap,borderWidth,borderColor);
            imageView.setImageBitmap(borderedBitmap);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    final class ColorPickerListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            new AmbilWarnaDialog(BlurActivity.this, borderColor, new ColorPickedListener()).show();
        }

        final class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
            @Override
            public final void onCancel(AmbilWarnaDialog picker) {
            }

            @Override
            public final void onOk(AmbilWarnaDialog picker, int color) {
                borderColor = color;
                // The new color is applied at the current border width, again starting from the
                // source bitmap.
                borderedBitmap=addColorBorder(sourceBitmap,borderWidth,borderColor);
                imageView.setImageBitmap(borderedBitmap);
            }
        }
    }
}
