/*
 * Drives the editor Pcpe_Class_35 through Robolectric. Each test opens it from Act_Slash's blur
 * background button and answers its photo request through Pcpe_Class_41 with photos made by
 * TestPhotos. It then checks the blur slider, preset and colour backgrounds, stickers,
 * picked-photo stickers, text stickers and saving. Results are read back through the static
 * AppSettings bitmaps, the bitmap in the shown ImageView and pixels drawn from the
 * pcpe_imple_sticker view. The order of make calls and looper idles therefore decides which photo
 * and which state each assertion sees.
 */
package com.cynovik.photoeditor.photo.collage.classnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynovik.photoeditor.photo.collage.Act_Slash;
import com.cynovik.photoeditor.photo.collage.AppSettings;
import com.cynovik.photoeditor.photo.collage.Pcpe_Class_17;
import com.cynovik.photoeditor.photo.collage.R;
import com.cynovik.photoeditor.photo.collage.TestPhotos;
import com.cynovik.photoeditor.photo.collage.morefunction.StickerCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurEditorTest {
    /**
     * Set by openWithPhoto or built directly by a test, and read by the shown and centreOfCanvas
     * helpers.
     */
    private Pcpe_Class_35 editor;

    @Before
    public void setUp() {
        // The TestPhotos list and AppSettings.currentBitmap are static, so without this reset they
        // would carry over from one test to the next in the same process.
        TestPhotos.clear();
        AppSettings.currentBitmap = null;
    }

    /** Opens the editor from home, picks the newest photo through the photo browser. */
    private void openWithPhoto() throws Exception {
        // make inserts each path at the front of the list, so position 0 in the browser is the 100
        // by 80 red photo and position 1 the 60 by 40 blue one.
        TestPhotos.make("older", Color.BLUE, 60, 40);
        TestPhotos.make("newest", Color.RED, 100, 80);
        Activity home = Robolectric.buildActivity(Act_Slash.class).setup().get();
        home.findViewById(R.id.home_blur_background).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        editor = Robolectric.buildActivity(Pcpe_Class_35.class, open).setup().get();
        // Opened without a photo, the editor asks for one at once, and the assertion pins that
        // request to Pcpe_Class_41.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Pcpe_Class_41.class.getName(), pick.intent.getComponent().getClassName());
        Intent picked = choose(pick.intent, 0);
        // receiveResult runs the editor's result handling. The started-activity queue is then
        // cleared so later checks see only new starts, and idle runs whatever the result posted to
        // the main looper.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        shadowOf(editor).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent choose(Intent browse, int position) {
        return TestPhotos.choose(Pcpe_Class_41.class, browse, position);
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.pcpe_cascadde_img1)).getDrawable()).getBitmap();
    }

    /**
     * Renders the view at its current laid-out size and returns the middle pixel, so stickers
     * drawn over the background count too. A view with zero size would make createBitmap throw.
     */
    private int centreOfCanvas() {
        View canvas = editor.findViewById(R.id.pcpe_imple_sticker);
        Bitmap picture = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(picture));
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void openingPicksTheNewestPhotoAndShowsItBlurred() throws Exception {
        openWithPhoto();
        // The newest photo is 100 by 80 and red, so (50, 40) is its centre and currentBitmap holds
        // it at full size.
        assertEquals(100, AppSettings.currentBitmap.getWidth());
        assertEquals(Color.RED, AppSettings.currentBitmap.getPixel(50, 40));
        // The blur works on a copy scaled to 40 percent.
        assertEquals(40, shown().getWidth());
    }

    @Test
    public void cancellingTheFirstPickClosesTheEditor() {
        // Built with no intent; a cancelled result with null data must still finish the editor.
        editor = Robolectric.buildActivity(Pcpe_Class_35.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void blurSliderZeroShowsThePhotoUnblurred() throws Exception {
        openWithPhoto();
        SeekBar slider = editor.findViewById(R.id.pcpe_sb_cascade);
        // Robolectric does not simulate a finger lifting off the slider, so onStopTrackingTouch is
        // called directly to make the editor act on the new value.
        slider.setProgress(0);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Bitmap does not override equals, so at zero the shown bitmap must be the very
        // currentBitmap object, not a copy.
        assertEquals(AppSettings.currentBitmap, shown());
        slider.setProgress(10);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // A value of 10 brings back the scaled copy: 40 pixels is 40 percent of the 100-pixel
        // width.
        assertEquals(40, shown().getWidth());
    }

    @Test
    public void presetAndColourBackgroundsReplaceThePhoto() throws Exception {
        openWithPhoto();
        ((LinearLayout) editor.findViewById(R.id.pcpe_lin_frame1)).getChildAt(1).performClick();
        // Child 1 of the preset row replaces currentBitmap with a solid colour, checked at an
        // arbitrary pixel.
        assertEquals(0xFFFB8C00, AppSettings.currentBitmap.getPixel(5, 5));
        ((LinearLayout) editor.findViewById(R.id.pcpe_lin_frame)).getChildAt(2).performClick();
        // Child 2 of the colour row fills with entry 2 of ColorPalette.colors, parsed from its
        // string form.
        assertEquals(Color.parseColor(ColorPalette.colors[2]), AppSettings.currentBitmap.getPixel(5, 5));
        // Unlike a photo, a colour background is shown as the same object as currentBitmap.
        assertEquals(AppSettings.currentBitmap, shown());
    }

    @Test
    public void eachStickerTabShowsItsSetAndATapAddsTheSticker() throws Exception {
        openWithPhoto();
        // The sticker button opens a dialog with five tabs, and each tab must switch the grid to
        // its own StickerCategory set.
        editor.findViewById(R.id.pcpe_img_sticker_touch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.pcpe_grid_sticker);
        int[] tabs = { R.id.pcpe_img1, R.id.pcpe_img2, R.id.pcpe_img3, R.id.pcpe_img4, R.id.pcpe_img5 };
        int[][] sets = { StickerCategory.stickerSet1, StickerCategory.stickerSet2, StickerCategory.stickerSet3,
                StickerCategory.stickerSet4, StickerCategory.stickerSet5 };
        for (int i = 0; i < tabs.length; i++) {
            dialog.findViewById(tabs[i]).performClick();
            // getView with no convertView builds a fresh item. Each item carries its sticker's
            // resource id as its view id, so finding it by that id proves the set.
            View item = grid.getAdapter().getView(0, null, grid);
            assertEquals(sets[i][0], item.findViewById(sets[i][0]).getId());
        }
        // Tapping the first sticker of the fifth set closes the dialog. Once the looper runs, the
        // canvas centre shows that sticker's expected pixel instead of the red photo.
        grid.getAdapter().getView(0, null, grid).findViewById(StickerCategory.stickerSet5[0]).performClick();
        assertTrue(!dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF8E24AA, centreOfCanvas());
    }

    @Test
    public void aPickedPhotoBecomesABorderedSticker() throws Exception {
        openWithPhoto();
        // The add-photo button asks for a second photo with request code 600; position 1 is the
        // older blue photo.
        editor.findViewById(R.id.pcpe_touch).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(600, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, choose(pick.intent, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The picked photo lands over the canvas centre, and AppSettings.stickerBitmap gets a
        // white border that covers pixel (3, 3).
        assertEquals(Color.BLUE, centreOfCanvas());
        assertEquals(Color.WHITE, AppSettings.stickerBitmap.getPixel(3, 3));
    }

    @Test
    public void saveWritesThePictureAndTheShareScreenSendsIt() throws Exception {
        openWithPhoto();
        // Runs any pending layout or posted work first, so the save sees the canvas in its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.pcpe_save_img_touch).performClick();
        // The save finishes later, so the test polls for up to 200 rounds of 20 ms until the
        // editor starts Pcpe_Class_17.
        TestPhotos.idleUntilStarted(editor);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Pcpe_Class_17.class.getName(), share.getComponent().getClassName());
        // The saved file's path is read from the "myshare" preferences, and the same path must
        // reach the share intent's EXTRA_STREAM Uri.
        String path = editor.getSharedPreferences("myshare", 0).getString("path", null);
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        Activity screen = Robolectric.buildActivity(Pcpe_Class_17.class, share).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.pcpe_img_share)).getDrawable());
        screen.findViewById(R.id.pcpe_btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share button starts a chooser, and the ACTION_SEND intent itself sits inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(path, ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        View canvas = editor.findViewById(R.id.pcpe_imple_sticker);
        // The saved picture takes the canvas view's size, not the photo's 100 by 80.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
    }

    @Test
    public void textDialogStylesTheTextAndOkMakesItASticker() throws Exception {
        openWithPhoto();
        // In this dialog img7 is OK, img2 fonts, img3 text colour, img4 background colour with sb1
        // as its alpha, img5 shadow colour with sb2 as its alpha, and img6 alignment.
        editor.findViewById(R.id.pcpe_txt_img_touch).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        TextView input = text.findViewById(R.id.pcpe_txt_dialog_txt_miN);
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        // OK with an empty field only shows a toast and keeps the dialog open.
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(text.isShowing());
        input.setText("Hi");

        text.findViewById(R.id.pcpe_txt_dialog_img2).performClick();
        GridView fonts = text.findViewById(R.id.pcpe_txt_dialog_grid1);
        // 39 fonts are offered, and item 1 must apply a typeface other than the one in use before.
        assertEquals(39, fonts.getAdapter().getCount());
        Typeface before = input.getTypeface();
        fonts.getAdapter().getView(1, null, fonts).performClick();
        assertNotEquals(before, input.getTypeface());

        pickSwatch(text, R.id.pcpe_txt_dialog_img3, R.id.pcpe_txt_dialog_grid2, 4);
        assertEquals(StickerCategory.colors[4], input.getCurrentTextColor());
        // Swatch 0 does not set a colour; it opens an AlertDialog instead.
        pickSwatch(text, R.id.pcpe_txt_dialog_img3, R.id.pcpe_txt_dialog_grid2, 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        pickSwatch(text, R.id.pcpe_txt_dialog_img4, R.id.pcpe_txt_dialog_grid3, 3);
        ((SeekBar) text.findViewById(R.id.pcpe_txt_dialog_sb1)).setProgress(128);
        // Swatch 3 with the slider at 128 must give argb(128, 0, 0, 0): the slider sets the alpha
        // of the chosen colour, and swatch 3 is expected to be black.
        assertEquals(Color.argb(128, 0, 0, 0), ((ColorDrawable) input.getBackground()).getColor());

        pickSwatch(text, R.id.pcpe_txt_dialog_img5, R.id.pcpe_txt_dialog_grid4, 4);
        // The shadow slider's progress becomes the shadow colour's alpha: 100 in, alpha 100 out.
        assertEquals(StickerCategory.colors[4], input.getShadowColor());
        ((SeekBar) text.findViewById(R.id.pcpe_txt_dialog_sb2)).setProgress(100);
        assertEquals(100, Color.alpha(input.getShadowColor()));

        // From the dialog's starting alignment, each tap on img6 steps through left, right and
        // centre. The mask drops the vertical gravity bits before comparing.
        int[] cycle = { Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL };
        for (int gravity : cycle) {
            text.findViewById(R.id.pcpe_txt_dialog_img6).performClick();
            assertEquals(gravity, input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        // Sampled before OK, so the test can show that the text sticker changed what is drawn at
        // the centre.
        int photo = centreOfCanvas();
        text.findViewById(R.id.pcpe_txt_dialog_img7).performClick();
        assertTrue(!text.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(photo, centreOfCanvas());
    }

    /**
     * Opens the tab, builds the grid item at the position and clicks the view whose id is
     * StickerCategory.colors[position]. Items carry their colour value as their view id.
     */
    private static void pickSwatch(Dialog text, int tab, int gridId, int position) {
        text.findViewById(tab).performClick();
        GridView grid = text.findViewById(gridId);
        View item = grid.getAdapter().getView(position, null, grid);
        item.findViewById(StickerCategory.colors[position]).performClick();
    }
}
