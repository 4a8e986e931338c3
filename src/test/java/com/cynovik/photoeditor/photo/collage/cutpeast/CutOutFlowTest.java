/*
 * Follows the cut-out path end to end. Act_Slash's cut-out button asks Pcpe_Class_65 for a photo,
 * and the picker's crop dialog crops it. Home then starts ACt_Eraser with the crop in the static
 * Act_Slash.decodedBitmap. The eraser's done button fills ACt_Eraser.finalBitmap and starts
 * Pcpe_Class_56, whose background, shadow and save into DCIM/CutPastePhotos are tested.
 * Pcpe_Class_60 lists that folder back. State moves through these static fields and the folder, so
 * setUp resets the photo list and AppSettings.launchMode first.
 */
package com.cynovik.photoeditor.photo.collage.cutpeast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynovik.photoeditor.photo.collage.Act_Port;
import com.cynovik.photoeditor.photo.collage.Act_Slash;
import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.Pcpe_Class_60;
import com.cynovik.photoeditor.photo.collage.Pcpe_Class_65;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.TestPhotos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutOutFlowTest {
    /**
     * The folder the save writes to and the creations list reads from; tests seed it with
     * saveCreation.
     */
    private File creations;

    @Before
    public void setUp() {
        TestPhotos.clear();
        // launchMode is static, so a value left by one test would reach the next.
        AppSettings.launchMode = 0;
        creations = new File(Environment.getExternalStorageDirectory(), "DCIM/CutPastePhotos");
    }

    /** From home: Cut out, pick the photo, crop it in the picker's crop dialog, and land on the eraser with the crop. */
    private ACt_Eraser pickIntoEraser() throws Exception {
        TestPhotos.make("person", Color.RED, 120, 160);
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_cut_out).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Pcpe_Class_65.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();
        Pcpe_Class_65 picker = TestPhotos.tapPhoto(Pcpe_Class_65.class, pick.intent, 0);
        // cropDialog waits until the crop button is enabled, meaning the photo is in the dialog,
        // before it is pressed.
        TestPhotos.cropDialog().findViewById(R.id.pcpe_crop_btn).performClick();
        // The picker's own result intent is fed back to home, which must start the eraser straight
        // away.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent erase = shadowOf(home).getNextStartedActivity();
        assertEquals(ACt_Eraser.class.getName(), erase.getComponent().getClassName());
        // The same object, not a copy: the crop is handed on as Act_Slash.decodedBitmap.
        assertEquals(AppSettings.croppedBitmap, Act_Slash.decodedBitmap);
        return Robolectric.buildActivity(ACt_Eraser.class, erase).setup().get();
    }

    @Test
    public void aFastStrokeErasesItsWholePathAndDoneHandsTheCutOutOn() throws Exception {
        ACt_Eraser eraser = pickIntoEraser();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photo = eraser.findViewById(R.id.pcpe_eraser_img);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        int w = shown.getWidth();
        int h = shown.getHeight();
        // Down at a fifth of the width, then one move whose history holds the middle: far apart.
        float[] points = { w * 0.2f, h / 2f, w * 0.5f, h / 2f, w * 0.8f, h / 2f };
        // The points are bitmap pixels, and the image matrix maps them into the view coordinates
        // where the touches land.
        photo.getImageMatrix().mapPoints(points);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        MotionEvent move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, points[2], points[3], 0);
        // addBatch turns the middle point into a historical sample and the far point into the
        // current one. A stroke erased only at sample points would leave 35 and 65 percent
        // untouched, so those pixels prove the path between samples is erased.
        move.addBatch(t + 20, points[4], points[5], 1, 1, 0);
        photo.dispatchTouchEvent(move);
        assertEquals(Color.TRANSPARENT, shown.getPixel((int) (w * 0.35f), h / 2));
        assertEquals(Color.TRANSPARENT, shown.getPixel((int) (w * 0.65f), h / 2));
        // A pixel a tenth of the height down, far from the stroke's row, must still match the
        // input.
        assertEquals(Act_Slash.decodedBitmap.getPixel(w / 2, h / 10), shown.getPixel(w / 2, h / 10));
        eraser.findViewById(R.id.pcpe_eraser_done).performClick();
        assertEquals(Pcpe_Class_56.class.getName(), shadowOf(eraser).getNextStartedActivity().getComponent().getClassName());
        // The erased pixels carry over into finalBitmap, which the next screen reads.
        assertEquals(Color.TRANSPARENT, ACt_Eraser.finalBitmap.getPixel((int) (w * 0.65f), h / 2));
    }

    private Pcpe_Class_56 openShadowScreen() throws Exception {
        ACt_Eraser eraser = pickIntoEraser();
        eraser.findViewById(R.id.pcpe_eraser_done).performClick();
        Pcpe_Class_56 screen = Robolectric.buildActivity(Pcpe_Class_56.class, shadowOf(eraser).getNextStartedActivity()).setup().get();
        // The canvas takes the cut-out's size after the first layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    @Test
    public void shadowBackgroundColoursAndPanZoom() throws Exception {
        Pcpe_Class_56 screen = openShadowScreen();
        View canvas = screen.findViewById(R.id.pcpe_sb_rel1);
        screen.findViewById(R.id.pcpe_sb_button_3).performClick();
        // Colour button 3 paints the canvas; the later check shows that confirming imgbtn3's
        // AlertDialog keeps that colour.
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) canvas.getBackground()).getColor());
        screen.findViewById(R.id.pcpe_sb_imgbtn3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) canvas.getBackground()).getColor());

        SeekBar shadow = screen.findViewById(R.id.pcpe_sb_1);
        shadow.setProgress(5);
        shadowOf(shadow).getOnSeekBarChangeListener().onStopTrackingTouch(shadow);
        // The shadow may land later. Until then currentBitmap is still the finalBitmap object, so
        // the loop polls up to 100 rounds of 20 ms for a new object.
        for (int i = 0; i < 100 && Pcpe_Class_56.currentBitmap == ACt_Eraser.finalBitmap; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(ACt_Eraser.finalBitmap, Pcpe_Class_56.currentBitmap);

        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 40, 0));
        // A one-finger drag of 20 by 30 pixels must move the canvas without rotating it.
        assertNotEquals(0f, canvas.getTranslationX(), 0.01f);
        assertEquals(0f, canvas.getRotation(), 0.01f);
    }

    @Test
    public void saveWritesTheCutOutAndHomeGoesOnToThePhotoEditor() throws Exception {
        Pcpe_Class_56 screen = openShadowScreen();
        screen.findViewById(R.id.pcpe_sb_imgbtn2).performClick();
        // The save finishes later, so the test polls until the screen starts home.
        TestPhotos.idleUntilStarted(screen);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_Slash.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        File[] saved = creations.listFiles();
        // The folder started empty, so exactly one file means one save. It keeps the cut-out's
        // size, and its centre stays red because nothing was erased.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap cutOut = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.RED, cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2));
        assertEquals(ACt_Eraser.finalBitmap.getWidth(), cutOut.getWidth());
        assertEquals(ACt_Eraser.finalBitmap.getHeight(), cutOut.getHeight());
        Activity again = Robolectric.buildActivity(Act_Slash.class, home).setup().get();
        // Home, rebuilt from the intent the save sent, goes on to Act_Port and leaves launchMode
        // at 0.
        assertEquals(Act_Port.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppSettings.launchMode);
        // The photo editor then offers the cut-out as a layer.
        Act_Port editor = Robolectric.buildActivity(Act_Port.class).setup().get();
        editor.findViewById(R.id.pcpe_camera_gallelry).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_grid_creation);
        // One creation on disk gives one item in the gallery dialog's grid.
        assertEquals(1, grid.getAdapter().getCount());
    }

    private static void saveCreation(File dir, String name, int color, long modified) throws Exception {
        dir.mkdirs();
        Bitmap cut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cut.eraseColor(color);
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set explicitly so the list's order does not depend on how fast the files
        // were written.
        file.setLastModified(modified);
    }

    private Pcpe_Class_60 openCreations() {
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_creations).performClick();
        return Robolectric.buildActivity(Pcpe_Class_60.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myCreationsListsNewestFirstAndDeletes() throws Exception {
        // new.png has the later time, so it is item 0, and the cancle button deletes only that
        // file.
        saveCreation(creations, "old", Color.GREEN, 1000000L);
        saveCreation(creations, "new", Color.MAGENTA, 2000000L);
        Pcpe_Class_60 list = openCreations();
        GridView grid = list.findViewById(R.id.pcpe_grid_creation);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.pcpe_btn_cancle).performClick();
        assertFalse(new File(creations, "new.png").exists());
        assertTrue(new File(creations, "old.png").exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationsWhenEmptySaysSo() {
        TextView message = openCreations().findViewById(R.id.pcpe_creation_txt_item);
        // With nothing in the folder, the list's text view shows the no_creations string.
        assertEquals(message.getContext().getString(R.string.no_creations), message.getText().toString());
    }

    @Test
    public void editingACreationOpensTheEraserWithIt() throws Exception {
        saveCreation(creations, "mine", Color.MAGENTA, 1000000L);
        Pcpe_Class_60 list = openCreations();
        GridView grid = list.findViewById(R.id.pcpe_grid_creation);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The agree button opens the eraser with the creation decoded into
        // Act_Slash.decodedBitmap.
        ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_btn_agree).performClick();
        assertEquals(ACt_Eraser.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Color.MAGENTA, Act_Slash.decodedBitmap.getPixel(5, 5));
    }

    @Test
    public void creationsSavedWhileAwayAreShownOnResume() throws Exception {
        // The list is built before the file exists, so pause and resume must read the folder again
        // and show the grid.
        ActivityController<Pcpe_Class_60> list = Robolectric.buildActivity(Pcpe_Class_60.class).setup();
        saveCreation(creations, "later", Color.GREEN, 1000000L);
        list.pause().resume();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.pcpe_grid_creation).getVisibility());
    }
}
