/*
 * Robolectric tests drive the echo-mirror editor the way a user reaches it: setUp clicks home_echo
 * on Act_Slash and builds EchoActs from the intent that click started, so every test starts from a
 * fresh editor on a settled main looper. Cut-outs are written as PNG files into
 * DCIM/CutPastePhotos and are then picked from the creations dialog, which opens on imgbtn_erase1.
 * Tests that need a given file at grid position 0 set its last-modified time a minute ahead. The
 * tests check the tiles, mirror layouts, preset and cropped gallery backgrounds, flip, failing
 * creations and the saved picture.
 */
package com.cynovik.photoeditor.photo.collage.echomirrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.cynovik.photoeditor.photo.collage.Act_Slash;
import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.Pcpe_Class_17;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.TestPhotos;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes bitmaps hold real pixels, so the getPixel checks below see what was
 * actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EchoMirrorTest {
    /**
     * Order matters: LAYOUTS[i] is the group that mirror_img_(i+1) must show, and the children of
     * all twelve groups add up to the 76 tiles counted in the first test.
     */
    private static final int[] LAYOUTS = { R.id.rel_for_back, R.id.rel_series2, R.id.rel_series3, R.id.rel_series4,
            R.id.rel_series_5, R.id.rel_series_back, R.id.rel_series_back1, R.id.rel_series_back3,
            R.id.rel_series_back4, R.id.rel_series_back5, R.id.rel_series_back6, R.id.rel_series_back7 };
    private EchoActs editor;

    @Before
    public void setUp() {
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_echo).performClick();
        // The editor gets the very intent the home screen started, extras included; the looper
        // idle then runs any posted main-thread work before the test body.
        editor = Robolectric.buildActivity(EchoActs.class, shadowOf(home).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cut-out saved as the cut-out flow saves them: red on its left half, blue on its right. */
    private static void saveCutOut(String name, int left) throws Exception {
        // The bitmap is 60 by 60: x from 0 to 29 keeps the given colour and x from 30 to 59 is
        // blue. A tile sampled at x=5 therefore shows the given colour when drawn as is and blue
        // when mirrored.
        Bitmap cut = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        canvas.drawColor(left);
        Paint right = new Paint();
        right.setColor(Color.BLUE);
        canvas.drawRect(30, 0, 60, 60, right);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/CutPastePhotos");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the exact colours read back from the tiles.
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Taps grid position 0 of the creations dialog, whatever file the dialog lists first.
     */
    private void chooseNewestCutOut() {
        editor.findViewById(R.id.imgbtn_erase1).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_grid_creation);
        // The item view is built only to pass to the click; position 0 and id 0 are what the
        // editor's item listener receives.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    /**
     * Casts straight to BitmapDrawable, so this may only be called on a view that has already been
     * given a bitmap.
     */
    private Bitmap tile(int id) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void aChosenCutOutFillsEveryTileWithFadingAlphasAndTheMirroredOnesMirrored() throws Exception {
        saveCutOut("first", Color.RED);
        chooseNewestCutOut();
        int tiles = 0;
        for (int layout : LAYOUTS) {
            android.view.ViewGroup group = editor.findViewById(layout);
            for (int i = 0; i < group.getChildCount(); i++, tiles++) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) group.getChildAt(i)).getDrawable()).getBitmap();
                // Every tile must be 60 pixels wide, the width of the saved cut-out.
                assertEquals(60, shown.getWidth());
            }
        }
        assertEquals(76, tiles);
        // assertSame demands the very object held in EchoActs.tileBitmap, not an equal copy.
        assertSame(EchoActs.tileBitmap, tile(R.id.img_series_11));
        // Alphas 240 and 100 on different tiles sample the fade from one tile to the next.
        assertEquals(240, ((ImageView) editor.findViewById(R.id.img_series_2)).getImageAlpha());
        assertEquals(100, ((ImageView) editor.findViewById(R.id.img_series_6)).getImageAlpha());
        assertEquals(240, ((ImageView) editor.findViewById(R.id.img_series_5_7)).getImageAlpha());
        // Blue at x=5 means this tile shows the cut-out flipped left to right.
        assertEquals(Color.BLUE, tile(R.id.img_series_9_4).getPixel(5, 30));
        // A second choice redraws every tile, the mirrored ones too.
        saveCutOut("second", Color.GREEN);
        // Pushing the time a minute ahead puts "second" ahead of "first", so the next pick takes
        // it.
        new File(Environment.getExternalStorageDirectory(), "DCIM/CutPastePhotos/second.png").setLastModified(System.currentTimeMillis() + 60000);
        chooseNewestCutOut();
        // Green at x=5 means this tile is unflipped; green at x=55 on the next tile means that one
        // is mirrored. Both tiles must show the second cut-out.
        assertEquals(Color.GREEN, tile(R.id.img_series_12_9).getPixel(5, 30));
        assertEquals(Color.GREEN, tile(R.id.img_series_10_6).getPixel(55, 30));
    }

    @Test
    public void eachMirrorLayoutShowsAlone() {
        // Only the chosen layout may be VISIBLE; the other eleven must be INVISIBLE, not GONE.
        for (int n = 1; n <= 12; n++) {
            int id = editor.getResources().getIdentifier("mirror_img_" + n, "id", editor.getPackageName());
            editor.findViewById(id).performClick();
            for (int i = 0; i < LAYOUTS.length; i++) {
                assertEquals(i == n - 1 ? View.VISIBLE : View.INVISIBLE, editor.findViewById(LAYOUTS[i]).getVisibility());
            }
        }
    }

    @Test
    public void eachPresetBecomesTheBackground() {
        for (int n = 1; n <= 10; n++) {
            int id = editor.getResources().getIdentifier("background_img_" + n, "id", editor.getPackageName());
            // The drawable name is spelled as the resources spell it.
            int art = editor.getResources().getIdentifier("echomirrrorpic" + n, "drawable", editor.getPackageName());
            editor.findViewById(id).performClick();
            Bitmap preset = BitmapFactory.decodeResource(editor.getResources(), art);
            // The background's corner pixel must match the preset's colour near its corner.
            assertEquals(preset.getPixel(1, 1), tile(R.id.img_bg123).getPixel(0, 0));
        }
    }

    @Test
    public void aGalleryBackgroundIsCroppedToSixteenByNine() throws Exception {
        // A 90 by 200 portrait image cropped to 16:9 keeps its full width of 90. Its height
        // becomes 90*9/16 = 50 in integer maths, and the delta of 1 allows 51 from rounding.
        File photo = new File(Environment.getExternalStorageDirectory(), "tall.png");
        Bitmap tall = Bitmap.createBitmap(90, 200, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.CYAN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            tall.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The open-gallery handler is called directly with no view.
        editor.gallerySetOpen(null);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Answers the gallery pick with the file Uri, which should make the editor start the crop.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // Runs the crop activity on the editor's crop intent, then returns its result code and
        // intent to the editor as the crop result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath());
        assertEquals(90, cropped.getWidth());
        assertEquals(90 * 9 / 16, cropped.getHeight(), 1);
        // The background must show the same bitmap object held in AppSettings.currentBitmap.
        assertSame(AppSettings.currentBitmap, tile(R.id.img_bg123));
    }

    @Test
    public void flipMirrorsTheTiles() throws Exception {
        saveCutOut("flip", Color.RED);
        chooseNewestCutOut();
        editor.findViewById(R.id.imgbtn_flip).performClick();
        // Before the flip this tile showed red at x=5 and 9_4 showed blue, so flip swaps which
        // tiles are mirrored.
        assertEquals(Color.BLUE, tile(R.id.img_series_11).getPixel(5, 30));
        assertEquals(Color.RED, tile(R.id.img_series_9_4).getPixel(5, 30));
    }

    @Test
    public void aCreationThatDoesNotDecodeLeavesTheTilesAndFlipStillWorks() throws Exception {
        saveCutOut("good", Color.RED);
        chooseNewestCutOut();
        File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/CutPastePhotos/broken.png");
        // A zero-byte PNG does not decode; its later time makes it position 0 in the next pick.
        new FileOutputStream(broken).close();
        broken.setLastModified(System.currentTimeMillis() + 60000);
        chooseNewestCutOut();
        editor.findViewById(R.id.imgbtn_flip).performClick();
        // Blue at x=5 is the earlier "good" cut-out flipped, so the failed pick left the tiles as
        // they were.
        assertEquals(Color.BLUE, tile(R.id.img_series_11).getPixel(5, 30));
    }

    @Test
    public void creationsThatCannotBeListedShowTheEmptyMessage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/CutPastePhotos");
        // The parent must exist for the stream to open; a plain file is then made where the
        // creations folder would be, so the folder cannot be listed.
        folder.getParentFile().mkdirs();
        new FileOutputStream(folder).close();
        editor.findViewById(R.id.imgbtn_erase1).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.pcpe_creation_txt_item).getVisibility());
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        editor.findViewById(R.id.background_img_3).performClick();
        // The idle lets the preset background settle before saving.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.imgbtn_save1).performClick();
        TestPhotos.idleUntilStarted(editor);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Pcpe_Class_17.class.getName(), share.getComponent().getClassName());
        // The saved file's path is read from the "myshare" preferences under "path". The saved
        // image must have the same size as layoutForSave1234 on screen.
        Bitmap saved = BitmapFactory.decodeFile(editor.getSharedPreferences("myshare", 0).getString("path", null));
        View canvas = editor.findViewById(R.id.layoutForSave1234);
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
    }
}
