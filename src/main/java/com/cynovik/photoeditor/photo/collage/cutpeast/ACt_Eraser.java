package com.cynovik.photoeditor.photo.collage.cutpeast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cynovik.photoeditor.photo.collage.Act_Slash;
import com.cynovik.photoeditor.photo.collage.R;

/**
 * The eraser: the photo handed over in Act_Slash.decodedBitmap, whose background a finger rubs
 * out. Done hands the cut-out on to Pcpe_Class_56 in finalBitmap.
 */
public class ACt_Eraser extends Activity {
    /**
     * This is static so the next screen can read it. Done stores the very bitmap the eraser drew
     * on, not a copy.
     */
    public static Bitmap finalBitmap;
    private Bitmap erased;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_file_eraser);
        // Drawing needs a mutable bitmap, and ARGB_8888 has an alpha channel to clear into.
        // Working on a copy leaves Act_Slash.decodedBitmap untouched.
        erased = Act_Slash.decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final ImageView photo = (ImageView) findViewById(R.id.pcpe_eraser_img);
        photo.setImageBitmap(erased);
        // CLEAR makes the stroked pixels fully transparent instead of painting a colour.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Round caps give every segment a round end, so consecutive segments join without notches.
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // This is in screen pixels: at density 3, 16dp gives 48 pixels.
        final float radius = DimenUtils.dpToPx(this, 16);
        final Canvas canvas = new Canvas(erased);
        photo.setOnTouchListener(new View.OnTouchListener() {
            /** The stroke's previous point, in the picture. */
            final float[] last = new float[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The finger is mapped from the view into the picture, which is shown fitted.
                Matrix toPicture = new Matrix();
                photo.getImageMatrix().invert(toPicture);
                // The brush keeps its on-screen size whatever the picture's scale. A picture shown
                // at half size turns 48 screen pixels into 96 picture pixels.
                float pictureRadius = toPicture.mapRadius(radius);
                // The stroke width is the diameter.
                eraser.setStrokeWidth(2 * pictureRadius);
                // A stroke clears the whole path the finger took: each point, history points
                // included, is joined to the stroke's previous one.
                for (int i = 0; i <= event.getHistorySize(); i++) {
                    // Historical points come first and the current point last, so the loop runs
                    // historySize + 1 times.
                    float[] point = i < event.getHistorySize()
                            ? new float[] { event.getHistoricalX(i), event.getHistoricalY(i) }
                            : new float[] { event.getX(), event.getY() };
                    toPicture.mapPoints(point);
                    // A down has no previous point, so it leaves a dot. Every later event joins on
                    // from the last point.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        canvas.drawCircle(point[0], point[1], pictureRadius, eraser);
                    } else {
                        canvas.drawLine(last[0], last[1], point[0], point[1], eraser);
                    }
                    // The next segment starts where this one ended.
                    last[0] = point[0];
                    last[1] = point[1];
                }
                photo.invalidate();
                // Consuming the down keeps the move events coming to this listener.
                return true;
            }
        });
        findViewById(R.id.pcpe_eraser_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalBitmap = erased;
                startActivity(new Intent(ACt_Eraser.this, Pcpe_Class_56.class));
                finish();
            }
        });
    }
}
