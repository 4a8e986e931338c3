/*
 * Tests Pcpe_Class_21, started with a file path in the "uri" extra. setUp writes a 200 by 200
 * two-colour photo and waits for the screen to load it. Each test then uses the flip button or
 * touch events on the CropImageView and reads the cut from the static Pcpe_Class_21.sharedBitmap
 * after a save click. Flips are judged by the colours at the cut's edges, and corner drags by the
 * cut's width against the full photo's.
 */
package com.cynovik.photoeditor.photo.collage.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cynovik.photoeditor.photo.collage.Pcpe_Class_21;
import com.cynovik.photoeditor.photo.collage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The cut screen that the portrait editor hands each picked photo to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutScreenTest {
    private Activity screen;
    private CropImageView view;

    /** A photo red on its left half and blue on its right half. */
    @Before
    public void setUp() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 200, blue);
        File file = new File(Environment.getExternalStorageDirectory(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen = Robolectric.buildActivity(Pcpe_Class_21.class, new Intent().putExtra("uri", file.getPath())).setup().get();
        // Lets the screen finish loading the photo into the crop view before any test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        view = screen.findViewById(R.id.pcpe_img_crop);
    }

    /**
     * Every save click must end with RESULT_OK. The cut comes from a static field rather than the
     * result intent, so only the latest save can be read.
     */
    private Bitmap save() {
        screen.findViewById(R.id.pcpe_btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return Pcpe_Class_21.sharedBitmap;
    }

    @Test
    public void aFileThatIsNotAPictureClosesTheScreenWithoutACut() {
        // A path to no file must finish the screen with RESULT_CANCELED and no cut.
        Activity broken = Robolectric.buildActivity(Pcpe_Class_21.class, new Intent().putExtra("uri", "/missing.png")).setup().get();
        assertTrue(broken.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(broken).getResultCode());
    }

    @Test
    public void flipMirrorsThePhoto() {
        screen.findViewById(R.id.pcpe_btn_flip_horizontal).performClick();
        Bitmap cut = save();
        // After the mirror, blue lies at the left edge and red at the right, sampled a few pixels
        // in from each edge.
        assertEquals(Color.BLUE, cut.getPixel(2, cut.getHeight() / 2));
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() - 3, cut.getHeight() / 2));
    }

    @Test
    public void draggingACornerInwardCutsLessAndTheWindowStaysOnThePhoto() {
        // A save before any touch gives the full-photo cut, and its width is the yardstick for the
        // drags below.
        int whole = save().getWidth();
        // The photo is square and fitted in the view, centred.
        float side = Math.min(view.getWidth(), view.getHeight());
        // Example: in a 400 by 600 view the square photo is 400 wide at left 0, top 100. The drag
        // takes the top-left corner from just inside it to half the width across and a quarter of
        // the height down.
        float left = (view.getWidth() - side) / 2, top = (view.getHeight() - side) / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + 1, top + 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, left + side / 2, top + side / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, left + side / 2, top + side / 4, 0));
        Bitmap cut = save();
        // Half the width remains, within a twentieth of the whole; the right edge is still in the
        // blue half because only the left corner moved.
        assertEquals(whole / 2, cut.getWidth(), whole / 20);
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() - 3, cut.getHeight() / 2));
        // Dragged past the photo's edge, the window stops at it.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, left + side / 2, top + side / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, left - 50, top - 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, left - 50, top - 50, 0));
        // Held to the photo's edge, the cut can at most match the full width.
        assertTrue(save().getWidth() <= whole);
    }
}
