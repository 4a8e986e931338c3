/*
 * Robolectric tests for the photo picker Pcpe_Class_65, its crop dialog and touch view, a second
 * picker Pcpe_Class_67, and the bitmap loaders ThumbnailLoader and SampledBitmapDecoder. setUp
 * clears the static AppSettings.croppedBitmap and makes two photos: a 60x40 blue one, then a
 * 100x80 red one that index 0 picks as newest. The "phtoocropdiog" and "phooviwers" extras choose
 * what a tap does. Without them the path is returned; with mode 2 a crop dialog opens; with mode 3
 * a downscaled photo is returned. openCrop changes the static crop size, which tearDown puts back
 * to 720.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cynovik.photoeditor.photo.collage.classnew.ThumbnailLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    private Pcpe_Class_65 picker;
    private String newest;

    @Before
    public void setUp() throws Exception {
        TestPhotos.clear();
        // The field is static, so a bitmap left by an earlier test could otherwise satisfy the
        // crop asserts.
        AppSettings.croppedBitmap = null;
        TestPhotos.make("older", Color.BLUE, 60, 40);
        newest = TestPhotos.make("newest", Color.RED, 100, 80);
    }

    @After
    public void tearDown() {
        // Restores the static frame size that openCrop sets to 200x150, so later tests and classes
        // see 720x720.
        AppSettings.cropWidth = 720;
        AppSettings.cropHeight = 720;
    }

    /** Opens the picker with the launch extras and taps the newest photo. */
    private void tapNewest(Intent launch) {
        picker = TestPhotos.tapPhoto(Pcpe_Class_65.class, launch, 0);
    }

    /** Opens the crop dialog on the newest photo, framed 200x150, and waits for the photo. */
    private Dialog openCrop() throws InterruptedException {
        // This 200x150 frame is the size cropCapturesTheFrame expects of the cropped bitmap.
        AppSettings.cropWidth = 200;
        AppSettings.cropHeight = 150;
        tapNewest(new Intent().putExtra("phtoocropdiog", true).putExtra("phooviwers", 2));
        Dialog dialog = TestPhotos.cropDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static float[] matrixOf(TouchImageView view) {
        // Copies the 3x3 matrix in row-major order, so Matrix.MTRANS_X and MSCALE_X index its
        // translation and scale.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /** A touch event with a finger at each of the points (x0, y0, x1, y1, ...). */
    private static MotionEvent touch(int action, float... points) {
        // Each x, y pair is one finger, with id equal to its index. An odd trailing value is
        // dropped by the integer division.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Zero meta and button state, precision 1, and no device, edge flags, source or flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void tapWithoutCropReturnsThePath() {
        tapNewest(new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(newest, shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void modeThreeReturnsTheDownscaledPhoto() throws Exception {
        // Made after setUp's photos, this is the one the tap at index 0 picks, as the path assert
        // shows.
        String large = TestPhotos.make("large", Color.GREEN, 2000, 1600);
        tapNewest(new Intent().putExtra("phtoocropdiog", true).putExtra("phooviwers", 3));
        // Polls at most 200 times, 20 ms apart (about 4 s), idling the looper each time, because
        // the picker finishes only after the downscaled photo arrives.
        for (int i = 0; i < 200 && !picker.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(large, shadowOf(picker).getResultIntent().getStringExtra("path"));
        // 250 is one eighth of the 2000-pixel width.
        assertEquals(250, AppSettings.croppedBitmap.getWidth());
    }

    @Test
    public void oneFingerMovesThePhoto() throws Exception {
        TouchImageView view = openCrop().findViewById(R.id.pcpe_crop_touchview);
        float[] before = matrixOf(view);
        // Down at (50, 50) then a move to (80, 70) is a drag of 30 across and 20 down, which the
        // translation must gain exactly.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 70));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 70));
        float[] after = matrixOf(view);
        assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, after[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void pinchZoomsThePhoto() throws Exception {
        TouchImageView view = openCrop().findViewById(R.id.pcpe_crop_touchview);
        float before = matrixOf(view)[Matrix.MSCALE_X];
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 20, 20));
        // The second finger goes down as pointer index 1 at (180, 180) and then moves to (300,
        // 300) in steps of 20. The finger distance grows from about 226 to about 396, a factor
        // near 1.75, so a scale gain above 1.2 leaves room.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 180, 180));
        for (int x = 200; x <= 300; x += 20) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 20, x, x));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 300, 300));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 20, 20));
        assertTrue(matrixOf(view)[Matrix.MSCALE_X] > before * 1.2f);
    }

    @Test
    public void rotateTurnsThePhoto() throws Exception {
        Dialog dialog = openCrop();
        // After pcpe_crop_btn1 the 100x80 photo must be shown 80x100, so width and height have
        // swapped.
        dialog.findViewById(R.id.pcpe_crop_btn1).performClick();
        Bitmap shown = ((BitmapDrawable) ((TouchImageView) dialog.findViewById(R.id.pcpe_crop_touchview)).getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        assertEquals(100, shown.getHeight());
    }

    @Test
    public void cropCapturesTheFrame() throws Exception {
        Dialog dialog = openCrop();
        // The capture must have the 200x150 frame size, and its centre (100, 75) must be the red
        // of the photo.
        dialog.findViewById(R.id.pcpe_crop_btn).performClick();
        assertEquals(200, AppSettings.croppedBitmap.getWidth());
        assertEquals(150, AppSettings.croppedBitmap.getHeight());
        assertEquals(Color.RED, AppSettings.croppedBitmap.getPixel(100, 75));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(newest, shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backLeavesTheCropDialogOpen() throws Exception {
        Dialog dialog = openCrop();
        // Back must not dismiss the crop dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backLeavesTheSecondPickersCropDialogOpen() throws Exception {
        // The same launch extras and back check, on Pcpe_Class_67.
        TestPhotos.tapPhoto(Pcpe_Class_67.class, new Intent().putExtra("phtoocropdiog", true).putExtra("phooviwers", 2), 0);
        Dialog dialog = TestPhotos.cropDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutAPathTheNewestPhotoIsLoaded() {
        // With a null path the loader must fall back to the newest photo, the red 100x80 one,
        // whose centre is (50, 40).
        Bitmap loaded = ThumbnailLoader.loadBitmap(RuntimeEnvironment.getApplication(), 400, 400, null);
        assertEquals(Color.RED, loaded.getPixel(50, 40));
    }

    @Test
    public void aPhotoFourTimesTheTargetIsDecodedAtAQuarter() {
        // The 100x80 photo is four times the 25x20 target, so the decoded width must be 100 / 4 =
        // 25.
        assertEquals(25, SampledBitmapDecoder.decodeSampled(newest, new Point(25, 20)).getWidth());
    }

    @Test
    public void decodingClosesThePhotoFile() throws Exception {
        SampledBitmapDecoder.decodeSampled(newest, new Point(50, 40));
        // /proc/self/fd holds one link per open descriptor of this process. The canonical path
        // resolves each link to its target, and none may be the photo once decoding returns.
        for (File open : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(new File(newest).getCanonicalPath(), open.getCanonicalPath());
        }
    }
}
