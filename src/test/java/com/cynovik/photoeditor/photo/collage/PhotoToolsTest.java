/*
 * Robolectric tests for the photo tools screen Pcpe_Class_9 and each tool screen it opens. setUp
 * reaches the screen from home with one generated 160x120 photo already picked, and idles the main
 * looper so that photo is loaded before any test runs. Each test opens a tool through open, works
 * its controls and checks the bitmap the tool writes back on save. That bitmap is the static
 * Pcpe_Class_9.currentBitmap, so tests check it by identity, width or pixel rather than through a
 * view of the tools screen.
 */
package com.cynovik.photoeditor.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {
    /**
     * Kept so theEditedPhotoIsShownAndSaved can pause and resume the tools screen, letting it show
     * the saved bitmap again.
     */
    private ActivityController<Pcpe_Class_9> controller;
    private Pcpe_Class_9 tools;

    /** From home: Photo tools, with the newest photo picked. */
    @Before
    public void setUp() throws Exception {
        TestPhotos.clear();
        // The photo is 160x120 in colour (200, 100, 50). Later asserts rely on these numbers:
        // width 160, and (80, 60) as the centre pixel.
        TestPhotos.make("photo", Color.rgb(200, 100, 50), 160, 120);
        // Home is built fully with setup so its buttons have click handlers. The click only
        // records an intent, which then builds the tools activity.
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_photo_tools).performClick();
        controller = Robolectric.buildActivity(Pcpe_Class_9.class, shadowOf(home).getNextStartedActivity()).setup();
        tools = controller.get();
        // The tools screen asks for a photo for a result when created. It is answered with entry 0
        // of the picker. The recorded starts are then cleared so that open reads only the tool's
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(tools).getNextStartedActivityForResult();
        shadowOf(tools).clearNextStartedActivities();
        shadowOf(tools).receiveResult(pick.intent, Activity.RESULT_OK, TestPhotos.choose(Pcpe_Class_65.class, pick.intent, 0));
        // Runs the posted work so the picked photo has been handled before a test reads
        // currentBitmap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the tool behind the button, with the intent Pcpe_Class_9 starts it with. */
    private <T extends Activity> T open(int button, Class<T> tool) {
        // Asserting the started component before building that activity from the same intent makes
        // the test fail at the click, not later, if the button starts another screen.
        tools.findViewById(button).performClick();
        Intent start = shadowOf(tools).getNextStartedActivity();
        assertEquals(tool.getName(), start.getComponent().getClassName());
        T activity = Robolectric.buildActivity(tool, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the view's drawable is not a BitmapDrawable, and
     * NullPointerException if it has no drawable.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * A one-pointer touch at (1, 1), with down time equal to event time. The compare buttons react
     * to down and up, so a click would not test them.
     */
    private static void press(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** A drag of the slider to the progress, from touch to release. */
    private static void drag(SeekBar slider, int progress) {
        // Calling start and stop around setProgress lets code that acts only when tracking stops
        // see a full drag. setProgress itself also reports the change to this listener, with
        // fromUser false.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(progress);
        listener.onStopTrackingTouch(slider);
    }

    @Test
    public void filtersShowPreviewsTheSliderWhereAdjustableCompareAndSaveBack() {
        Pcpe_Class_6 filters = open(R.id.pcpe_tools_filters, Pcpe_Class_6.class);
        // Ids are looked up by name, so the loop covers pcpe_btn_filter_1 to 25. A missing name
        // gives id 0, findViewById then returns null, and the test fails on getBackground.
        for (int i = 1; i <= 25; i++) {
            int id = filters.getResources().getIdentifier("pcpe_btn_filter_" + i, "id", filters.getPackageName());
            assertNotNull(filters.findViewById(id).getBackground());
        }
        SeekBar strength = filters.findViewById(R.id.pcpe_sb_blur);
        // Filter 1 must show the strength slider and filter 2 must hide it with GONE, so the
        // slider appears only for adjustable filters.
        filters.findViewById(R.id.pcpe_btn_filter_1).performClick();
        assertEquals(View.VISIBLE, strength.getVisibility());
        filters.findViewById(R.id.pcpe_btn_filter_2).performClick();
        assertEquals(View.GONE, strength.getVisibility());
        View original = filters.findViewById(R.id.pcpe_img_selection);
        // Holding compare shows the original image. Releasing hides it as INVISIBLE, which keeps
        // its layout space.
        press(filters.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, original.getVisibility());
        press(filters.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, original.getVisibility());
        // Saving must replace currentBitmap with a new object of the same width and finish the
        // filters screen.
        Bitmap before = Pcpe_Class_9.currentBitmap;
        filters.findViewById(R.id.pcpe_btn_save).performClick();
        assertTrue(filters.isFinishing());
        assertNotSame(before, Pcpe_Class_9.currentBitmap);
        assertEquals(before.getWidth(), Pcpe_Class_9.currentBitmap.getWidth());
    }

    @Test
    public void adjustSlidersBakeEachStepBeforeTheNextAndSaveBack() {
        Pcpe_Class_7 adjust = open(R.id.pcpe_tools_adjust, Pcpe_Class_7.class);
        ViewGroup picture = adjust.findViewById(R.id.pcpe_rel_view);
        int[] sliders = { R.id.pcpe_sb_contrast, R.id.pcpe_sb_bright, R.id.pcpe_sb_saturation, R.id.pcpe_sb_sharpen };
        // Taken before any drag, so it can be compared with the last child after all four sliders
        // have moved.
        View view = picture.getChildAt(0);
        for (int id : sliders) {
            drag(adjust.findViewById(id), 70);
        }
        // Every slider after the first bakes the previous result into a fresh view.
        assertNotSame(view, picture.getChildAt(picture.getChildCount() - 1));
        press(adjust.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, adjust.findViewById(R.id.pcpe_img_selection).getVisibility());
        adjust.findViewById(R.id.pcpe_btn_save).performClick();
        assertTrue(adjust.isFinishing());
        // 160 is the test photo's width, so four baked adjustments must not resize it.
        assertEquals(160, Pcpe_Class_9.currentBitmap.getWidth());
    }

    @Test
    public void aSliderWhoseAdjustmentIsBakedShowsNeutralAgain() {
        Pcpe_Class_7 adjust = open(R.id.pcpe_tools_adjust, Pcpe_Class_7.class);
        SeekBar contrast = adjust.findViewById(R.id.pcpe_sb_contrast);
        drag(contrast, 70);
        drag(adjust.findViewById(R.id.pcpe_sb_bright), 60);
        // Contrast was left at 70. Once bright is dragged, contrast must read 50 again.
        assertEquals(50, contrast.getProgress());
    }

    @Test
    public void cropToAFixedRatioAndFree() {
        Pcpe_Class_20 crop = open(R.id.pcpe_tools_crop, Pcpe_Class_20.class);
        // 16f/9f is about 1.778. A 160x90 crop gives 1.778 and passes; 160x96 gives 1.667 and
        // fails the 0.05 tolerance.
        crop.findViewById(R.id.pcpe_btn_crop_169).performClick();
        TestPhotos.tap(crop.findViewById(R.id.pcpe_btn_save));
        Bitmap wide = Pcpe_Class_9.currentBitmap;
        assertEquals(16f / 9f, (float) wide.getWidth() / wide.getHeight(), 0.05f);
        // The second crop starts from the 16:9 result, and it must come out square within one
        // pixel.
        crop = open(R.id.pcpe_tools_crop, Pcpe_Class_20.class);
        crop.findViewById(R.id.pcpe_btn_crop_square).performClick();
        TestPhotos.tap(crop.findViewById(R.id.pcpe_btn_save));
        assertEquals(Pcpe_Class_9.currentBitmap.getWidth(), Pcpe_Class_9.currentBitmap.getHeight(), 1);
    }

    @Test
    public void anOverlayBlendsOverThePhotoAtTheSlidersOpacity() {
        Pcpe_Class_22 overlay = open(R.id.pcpe_tools_overlay, Pcpe_Class_22.class);
        Bitmap photo = Pcpe_Class_9.currentBitmap;
        int centre = photo.getPixel(80, 60);
        overlay.findViewById(R.id.pcpe_btn_overlay1).performClick();
        // Choosing overlay 1 must change the centre pixel of the shown image away from the photo's
        // own colour.
        int blended = shown(overlay, R.id.pcpe_img_centre_img).getPixel(80, 60);
        assertNotEquals(centre, blended);
        ((SeekBar) overlay.findViewById(R.id.pcpe_sb_blur)).setProgress(0);
        assertEquals(centre, shown(overlay, R.id.pcpe_img_centre_img).getPixel(80, 60));
        ((SeekBar) overlay.findViewById(R.id.pcpe_sb_blur)).setProgress(255);
        press(overlay.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_DOWN);
        // While compare is held, the view shows the very currentBitmap object, so identity is
        // checked, not pixels.
        assertSame(photo, shown(overlay, R.id.pcpe_img_centre_img));
        press(overlay.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_UP);
        overlay.findViewById(R.id.pcpe_btn_save).performClick();
        assertNotEquals(centre, Pcpe_Class_9.currentBitmap.getPixel(80, 60));
    }

    @Test
    public void theSliderBlendsAnOverlayBeforeOneIsChosen() {
        Pcpe_Class_22 overlay = open(R.id.pcpe_tools_overlay, Pcpe_Class_22.class);
        ((SeekBar) overlay.findViewById(R.id.pcpe_sb_blur)).setProgress(200);
        assertNotEquals(Pcpe_Class_9.currentBitmap.getPixel(80, 60), shown(overlay, R.id.pcpe_img_centre_img).getPixel(80, 60));
    }

    @Test
    public void borderWidthAndColourCompareAndSaveBack() {
        BlurActivity border = open(R.id.pcpe_tools_border, BlurActivity.class);
        ((SeekBar) border.findViewById(R.id.pcpe_sb_blur)).setProgress(20);
        Bitmap framed = shown(border, R.id.pcpe_img_centre_img);
        border.findViewById(R.id.pcpe_btn_color).performClick();
        // The colour dialog is confirmed at whatever colour it opens on. Idling lets the redraw
        // run before the shown bitmap is read again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap recoloured = shown(border, R.id.pcpe_img_centre_img);
        assertEquals(framed.getWidth(), recoloured.getWidth());
        assertNotEquals(framed.getPixel(2, 2), Color.rgb(200, 100, 50));
        press(border.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_DOWN);
        // Compare must show currentBitmap itself, as in the overlay tool.
        assertSame(Pcpe_Class_9.currentBitmap, shown(border, R.id.pcpe_img_centre_img));
        press(border.findViewById(R.id.pcpe_btn_compare), MotionEvent.ACTION_UP);
        border.findViewById(R.id.pcpe_btn_save).performClick();
        // Save must hand over the shown recoloured bitmap itself as the new currentBitmap.
        assertSame(recoloured, Pcpe_Class_9.currentBitmap);
    }

    @Test
    public void theEditedPhotoIsShownAndSaved() throws Exception {
        BlurActivity border = open(R.id.pcpe_tools_border, BlurActivity.class);
        border.findViewById(R.id.pcpe_btn_save).performClick();
        // Pausing and resuming the tools screen must make it show the current currentBitmap object
        // in pcpe_tools_img.
        controller.pause().resume();
        assertSame(Pcpe_Class_9.currentBitmap, shown(tools, R.id.pcpe_tools_img));
        tools.findViewById(R.id.pcpe_tools_save).performClick();
        // Waits until the tools screen has started another activity, which must then be
        // Pcpe_Class_17.
        TestPhotos.idleUntilStarted(tools);
        Intent share = shadowOf(tools).getNextStartedActivity();
        assertEquals(Pcpe_Class_17.class.getName(), share.getComponent().getClassName());
        // The saved file's path is read from the "myshare" preferences under "path". decodeFile
        // returns null if the file is missing or cannot be decoded, and assertNotNull rejects
        // that.
        Bitmap saved = BitmapFactory.decodeFile(tools.getSharedPreferences("myshare", 0).getString("path", null));
        assertNotNull(saved);
    }
}
